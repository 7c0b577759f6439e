/*
 * Blurs a bitmap with RenderScript's intrinsic Gaussian blur at radius 25 and returns the output
 * bitmap; a null input returns null.
 */
package com.welvetra.transition.database;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class BlurUtil {
    public static Bitmap blur(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        Bitmap outputBitmap = Bitmap.createBitmap(bitmap);
        RenderScript rs = RenderScript.create(context);
        final Allocation input = Allocation.createFromBitmap(rs, bitmap);
        final Allocation output = Allocation.createFromBitmap(rs, outputBitmap);
        // U8_4 expects four bytes per pixel, matching ARGB_8888 bitmaps.
        final ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        // 25 is the largest radius the intrinsic accepts, so this is the strongest blur it can
        // apply.
        script.setRadius(25f);
        script.setInput(input);
        script.forEach(output);
        output.copyTo(outputBitmap);
        // A new RenderScript context is created on every call, so it and all its objects are
        // destroyed before returning.
        input.destroy();
        output.destroy();
        script.destroy();
        rs.destroy();
        return outputBitmap;
    }
}
