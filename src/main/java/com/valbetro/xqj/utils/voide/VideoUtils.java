/*
 * Reads a video's duration or one of its frames with MediaMetadataRetriever. Each call creates its
 * own retriever and releases it in finally, even when setDataSource throws.
 */
package com.valbetro.xqj.utils.voide;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.io.IOException;

public class VideoUtils {
    public static long getVideoDuration(String url){

        MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
        long duration;

        try {
        metadataRetriever.setDataSource(url);
        // Long.parseLong throws NumberFormatException if the reported value is not numeric.
        String value = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);//单位为毫秒
        // Duration is in milliseconds. If no duration is reported, the value is null and 0 is returned.
        duration=  value == null ? 0 : Long.parseLong(value);
        } finally {
        // If release throws, the IOException is rethrown unchecked and replaces any exception
        // already leaving the try block.
        try {
            metadataRetriever.release();
        } catch (IOException e) {
            throw new RuntimeException(e);

        }
        }
        return duration;
    }

    public static Bitmap getVideoBitmap(String url){

        MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
        Bitmap bitmap;
        try {
        metadataRetriever.setDataSource(url);
        // With no time argument the retriever picks a representative frame, and the result can be
        // null when no frame is available.
        bitmap = metadataRetriever.getFrameAtTime();//获得视频一帧的Bitmap对象
        } finally {
        try {
            metadataRetriever.release();
        } catch (IOException e) {
            throw new RuntimeException(e);

        }
        }
        return bitmap;
    }
}
