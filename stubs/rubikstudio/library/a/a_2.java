// Stand-in for LuckyWheelView's wheel item: a text, c icon resource, d colour.
package rubikstudio.library.a;

public class a_2 {
    public String a;
    public int c;
    public int d;
}
