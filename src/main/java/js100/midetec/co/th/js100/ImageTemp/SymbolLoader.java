/*
 * Caches PictureMarkerSymbol objects built from image URLs in a synchronized map with weak keys,
 * where each key is a PhotoToLoad holding the URL, highlight flag, map key and count.
 * getDrawableFromURL turns a URL into a density-scaled drawable through WebImage and falls back to
 * a pin icon.
 */
package js100.midetec.co.th.js100.ImageTemp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.sytenix.mapping.symbology.PictureMarkerSymbol;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import js100.midetec.co.th.js100.R;
import js100.midetec.co.th.js100.SmartImageView.WebImage;

public class SymbolLoader {

    private Map<PhotoToLoad, PictureMarkerSymbol> symbols = Collections.synchronizedMap(new WeakHashMap<PhotoToLoad, PictureMarkerSymbol>());

    /**
     * Returns the cached symbol when the map holds the key, otherwise builds one from the URL and
     * caches it. If construction throws, the stack trace is printed and null is returned without
     * caching. context is not read here.
     */
    public PictureMarkerSymbol getSymbol(Context context,String url,boolean isHighlight,String mapKey,int iCount){
        PictureMarkerSymbol pic = null;
        PhotoToLoad key = new PhotoToLoad(url,isHighlight,mapKey,iCount);
        if(symbols.containsKey(key)){
            return symbols.get(key);
        }
        try{
            pic = new PictureMarkerSymbol(url);
            symbols.put(key,pic);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pic;
    }


    private BitmapDrawable getDrawableFromURL(Context context, String url) throws IOException {
        if (!url.contains("https"))
            url = url.replace("http", "https");

        WebImage webImage = new WebImage(url);
        Bitmap img = webImage.getBitmap(context);
        // A null bitmap falls back to the bundled pin drawable. Otherwise the bitmap is wrapped
        // with anti-aliasing and scaled to the display's density.
        if(img == null){
            BitmapDrawable pinIcon = (BitmapDrawable) context.getResources().getDrawable(R.drawable.pin);
            return pinIcon;
        }else {
            BitmapDrawable pic = new BitmapDrawable(context.getResources(), img);
            pic.setAntiAlias(true);
            pic.setCallback(null);
            pic.setTargetDensity(context.getResources().getDisplayMetrics());
            return pic;
        }
    }

    /**
     * Non-static inner class, so each key holds a reference to its SymbolLoader.
     */
    private class PhotoToLoad{
        public String url;
        public boolean isHighlight;
        public String mapKey;
        public int count;

        public PhotoToLoad(String u, boolean isHighlight, String mapKey, int count){
            url=u;
            this.isHighlight = isHighlight;
            this.mapKey = mapKey;
            this.count = count;
        }
    }




}
