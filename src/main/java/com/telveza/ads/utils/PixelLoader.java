/*
 * Requests a batch of pixel URLs, given either as a Uri array or as a string list, inside a
 * Runnable handed to k.a().a. Both overloads run the same loop. Empty entries are skipped, and
 * each remaining URL goes to ServerGateway.b(context).a with a null map. The okhttp Response is
 * closed in finally, and an exception from one URL is caught, so the loop still moves on to the
 * next one.
 */
package com.telveza.ads.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.telveza.ads.net.ServerGateway;

import java.util.List;
import java.util.Map;

import okhttp3.Response;

public abstract class PixelLoader {

    public static void loadPixels(final Uri[] pixels, final Context context){
        // Null or empty input returns before any Runnable is created.
        if(pixels==null||pixels.length==0){
            return;
        }
        k.a().a(new Runnable() {
            @Override
            public void run() {
                for (Uri pixel:pixels){
                    // A Uri whose string form is empty is skipped without a request.
                    if(!TextUtils.isEmpty(pixel.toString())){
                        Response response = null;
                        try{
                            response = ServerGateway.b(context).a(pixel.toString(), (Map) null);
                            D.a("PixelLoader", "pixel is loaded");
                        }catch (Exception e){
                            D.a("PixelLoader", e);
                        }finally {
                            // The response stays null when the call throws, so only a returned
                            // Response is closed.
                            if(response!=null){
                                response.close();
                            }
                        }
                    }
                }
            }
        });
    }

    public static void loadPixels(final List<String> pixels, final Context context){
        // Null or empty input returns before any Runnable is created.
        if(pixels==null||pixels.size()==0){
            return;
        }
        k.a().a(new Runnable() {
            @Override
            public void run() {
                for (String pixel:pixels){
                    if(!TextUtils.isEmpty(pixel)){
                        Response response = null;
                        try{
                            response = ServerGateway.b(context).a(pixel, (Map) null);
                            D.a("PixelLoader", "pixel is loaded");
                        }catch (Exception e){
                            // The exception is caught for each URL separately, so the rest of the
                            // list is still requested.
                            D.a("PixelLoader", e);
                        }finally {
                            if(response!=null){
                                response.close();
                            }
                        }
                    }
                }
            }
        });

    }
}
