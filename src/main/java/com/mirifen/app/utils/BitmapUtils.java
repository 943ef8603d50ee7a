/*
 * Loads a picture from a content Uri as a smaller, JPEG-recompressed and upright Bitmap.
 * getBitmapFormUri reads the rotation from the file path and decodes only the bounds. It then
 * picks an inSampleSize aiming at 480x800, decodes again from a fresh stream, passes the result
 * through compressImage and rotates last. compressImage re-encodes at falling JPEG quality until
 * the data drops to about 100 KB or the quality runs out.
 */
package com.mirifen.app.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.mirifen.app.view.hyper.utils.HyperLibUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils {
    public static Bitmap getBitmapFormUri(Activity ac, Uri uri)
            throws FileNotFoundException, IOException {
        InputStream input;
        int degree = HyperLibUtils.getBitmapDegree(HyperLibUtils
                .getFilePathFromUri(ac, uri));
        input = ac.getContentResolver().openInputStream(uri);
        // 只读取图片尺寸
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inDither = true;// optional
        //设置解码位图的尺寸信息
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;// optional
        BitmapFactory.decodeStream(input, null, options);
        input.close();
        int originalWidth = options.outWidth;
        int originalHeight = options.outHeight;
        // The bounds stay -1 when the stream can't be decoded, so the method returns null without
        // a second read.
        if (originalWidth == -1 || originalHeight == -1)
            return null;
        //图片分辨率以480x800为标准
        float hh = 800f;//这里设置高度为800f
        float ww = 480f;//这里设置宽度为480f
        //缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        int be = 1;//be=1表示不缩放
        // Square images are scaled by width. Example: 1920x1080 gives be = (int)(1920/480) = 4,
        // so 480x270 is decoded.
        if (originalWidth >= originalHeight && originalWidth > ww) {//如果宽度大的话根据宽度固定大小缩放
            be = (int) (originalWidth / ww);
        } else if (originalWidth < originalHeight && originalHeight > hh) {//如果高度高的话根据高度固定大小缩放
            // Portrait example: 1080x1920 gives be = (int)(1920/800) = 2, decoding 540x960.
            // BitmapFactory rounds inSampleSize down to a power of two, so be = 3 acts as 2.
            be = (int) (originalHeight / hh);
        }
        if (be <= 0)
            be = 1;
        //比例压缩
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        bitmapOptions.inSampleSize = be;//设置缩放比例
        bitmapOptions.inDither = true;// optional
        bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;// optional
        // The bounds pass consumed the first stream, so a new one is opened for the real decode.
        input = ac.getContentResolver().openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(input, null, bitmapOptions);
        input.close();
        bitmap = compressImage(bitmap);
        if (degree != 0) {
            bitmap = HyperLibUtils.rotateBitmapByDegree(bitmap, degree);
        }
        return bitmap;
    }

    //压缩方法
    public static Bitmap compressImage(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();//初始化数据流
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);//质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        // The loop check uses whole kilobytes: length/1024 > 100 only holds from 103424 bytes, so
        // data up to 103423 bytes stops the loop. Quality goes 100, 90 and so on down to 0. After
        // the pass at 0, options is -10 and the loop ends whatever the size.
        int options = 100;
        //循环判断如果压缩后图片是否大于100kb,大于继续压缩
        while (baos.toByteArray().length / 1024 > 100 && options >= 0) {
            //重置baos
            baos.reset();
            //这里压缩options%，把压缩后的数据存放到baos中
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
            //每次都减少10
            options -= 10;
        }
        //把压缩后的数据baos存放到ByteArrayInputStream中
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        //把ByteArrayInputStream数据生成图片
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);

        // This is a new Bitmap decoded from the JPEG bytes, and the input bitmap is left as it
        // was.
        return bitmap;
    }
}
