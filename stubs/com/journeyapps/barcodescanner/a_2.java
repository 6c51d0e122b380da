/*
 * Stand-in for ZXing-embedded's barcode callback: a decoded result, and possible result points.
 */
package com.journeyapps.barcodescanner;

import java.util.List;

public interface a_2 {
    void a(b_2 result);

    void a(List<c.a.c.p> resultPoints);
}
