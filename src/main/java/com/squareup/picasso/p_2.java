/*
 * Serves image requests in one of two variants picked by c: variant 0 takes content URIs under the
 * MediaStore authority, and any other value takes file URIs. b decides whether a request belongs
 * to this handler, and e then builds a LoadResult marked DISK. Variant 0 reads the orientation
 * column from MediaStore. When request.a() holds, it picks a thumbnail kind from the request's
 * width and height and returns a decoded thumbnail, otherwise it returns a stream of the original.
 * The file variant reads the EXIF orientation tag and turns it into degrees before streaming the
 * file.
 */
package com.squareup.picasso;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.IOException;

import result.LoadResult;

public final class p_2 extends f_2 {
    /**
     * Variant switch used by both b and e: 0 means MediaStore, every other value means plain file.
     */
    public final int c;

    /**
     * Projection holding only the orientation column, so cursor.getInt(0) reads that column.
     */
    public static final String[] d = {
            MediaStore.Images.ImageColumns.ORIENTATION
    };
    public p_2(Context context, int variant) {
        super(context, 0);
        this.c = variant;
    }

    @Override
    public final boolean b(x_2 request) {
        switch (this.c){
            case 0:
                Uri uri = request.b;
                return ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())
                        && MediaStore.AUTHORITY.equals(uri.getAuthority());
            default:
                return "file".equals(request.b.getScheme());
        }
    }

    @Override
    public final LoadResult e(x_2 request) throws IOException {
        switch (this.c){
            case 0:
                    Context context = (Context) this.b;
                    ContentResolver contentResolver = context.getContentResolver();
                    Uri uri = request.b;
                    // Stays 0 when the cursor is null, has no row, or the query throws.
                    int exifOrientation = 0;
                    Cursor cursor = null;
                    try {
                        cursor = contentResolver.query(uri, d, null, null, null);
                        if (cursor != null && cursor.moveToFirst()) {
                            exifOrientation = cursor.getInt(0);
                        }
                    } catch (RuntimeException ignored) {
                        // a failed query leaves the orientation at 0
                    } finally {
                        // Runs on every path, including a thrown query, so the cursor is always
                        // released.
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                    String mimeType = contentResolver.getType(uri);
                    // A null MIME type counts as an image, not a video.
                    boolean isVideo = mimeType != null && mimeType.startsWith("video/");
                    if (request.a()) {
                        // Walks MICRO, then MINI, then FULL, stopping at the first kind whose
                        // width and height both cover request.d and request.e. For example, a
                        // width above MICRO's but within MINI's ends on MINI.
                        MediaStoreRequestHandler$PicassoKind kind = MediaStoreRequestHandler$PicassoKind.MICRO;
                        if (request.d > kind.width || request.e > kind.height) {
                            kind = MediaStoreRequestHandler$PicassoKind.MINI;
                            if (request.d > kind.width || request.e > kind.height) {
                                kind = MediaStoreRequestHandler$PicassoKind.FULL;
                            }
                        }
                        // Full-size images skip thumbnails and stream the original content.
                        if (!isVideo && kind == MediaStoreRequestHandler$PicassoKind.FULL) {
                            return new LoadResult(null, context.getContentResolver().openInputStream(uri), Picasso$LoadedFrom.DISK, exifOrientation);
                        }
                        long id = ContentUris.parseId(uri);
                        BitmapFactory.Options options = z_2.c(request);
                        options.inJustDecodeBounds = true;
                        int w = kind.width;
                        int h = kind.height;
                        z_2.a(request.d, request.e, w, h, options, request);
                        Bitmap bitmap;
                        if (isVideo) {
                            int kindFinal;
                            // FULL is swapped for MINI_KIND, so a large video request still gets a
                            // thumbnail.
                            if (kind == MediaStoreRequestHandler$PicassoKind.FULL) {
                                kindFinal = MediaStore.Images.Thumbnails.MINI_KIND;
                            } else {
                                kindFinal = kind.androidKind;
                            }

                            bitmap = MediaStore.Video.Thumbnails.getThumbnail(contentResolver, id, kindFinal, options);
                        } else {
                            bitmap = MediaStore.Images.Thumbnails.getThumbnail(contentResolver, id, kind.androidKind, options);
                        }
                        // A null thumbnail falls through to streaming the original.
                        if (bitmap != null) {
                            return new LoadResult(bitmap, null, Picasso$LoadedFrom.DISK, exifOrientation);
                        }
                    }
                    // Also reached whenever request.a() is false, so no thumbnail is tried.
                    return new LoadResult(null, context.getContentResolver().openInputStream(uri), Picasso$LoadedFrom.DISK, exifOrientation);
            default:
                ExifInterface exifInterface = new ExifInterface(request.b.getPath());
                // A file without the tag reads as 1, which maps to 0 degrees below.
                int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
                int exifRotation;
                // Only 3, 6 and 8 produce a rotation; 6 gives 90. Every other value, including the
                // mirrored orientations, gives 0.
                switch (orientation) {
                    case 3:
                        exifRotation = 180;
                        break;
                    case 6:
                        exifRotation = 90;
                        break;
                    case 8:
                        exifRotation = 270;
                        break;
                    default:
                        exifRotation = 0;
                }
                return new LoadResult(null, ((Context) this.b).getContentResolver().openInputStream(request.b), Picasso$LoadedFrom.DISK, exifRotation);
        }
    }
}
