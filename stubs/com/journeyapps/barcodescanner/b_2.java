/*
 * Stand-in for ZXing-embedded's barcode result: e() is the decoded text.
 */
package com.journeyapps.barcodescanner;

public class b_2 {
    private final String text;

    public b_2(String text) {
        this.text = text;
    }

    public String e() {
        return text;
    }
}
