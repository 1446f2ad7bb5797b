/*
 * Glide encoder whose encode writes nothing and returns false for every kind.
 */
package app.transform;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.OutputStream;

/**
 * Ignores the source and writes no bytes. Encoding always reports failure.
 */
public final class EmptyStreamEncoder implements Encoder, ResourceEncoder {
    /**
     * Two shared instances. Kind 1 casts its encode input to Resource, so passing it anything else
     * throws ClassCastException.
     */
    public static final EmptyStreamEncoder streamInstance = new EmptyStreamEncoder(0),
            resourceInstance = new EmptyStreamEncoder(1);
    
    public final int kind;

    public EmptyStreamEncoder(int kind) {
        this.kind = kind;
    }

    @Override
    public final String getId() {
        switch (kind) {
            case 0:
                return "";
            default:
                return "";
        }
    }

    @Override
    public final boolean encode(Object data, OutputStream bufferedOutputStream) {
        switch (kind) {
            case 0: 
            {
                return false;
            }
            default: 
            {
                Resource resource = (Resource)data;
                return false;
            }
        }
    }
}
