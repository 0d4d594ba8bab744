// Stand-in for Facebook Audience Network's AdError: the only error here is no fill.
package com.facebook.ads;

public class AdError {
    /**
     * Package-private here and the only error; the real class has many public error constants.
     */
    static final AdError NO_FILL = new AdError("No fill");
    private final String message;

    private AdError(String message) {
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }
}
