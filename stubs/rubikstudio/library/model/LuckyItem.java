// Stand-in for LuckyWheelView's wheel item: its text, icon resource and colour.
package rubikstudio.library.model;

public class LuckyItem {
    public String topText;
    public int icon;
    public int color;
}
