/*
 * Converts one Glide resource into another and names the conversion with a string id.
 */
package app.transcode;

import com.bumptech.glide.load.engine.Resource;

public interface ResourceTranscoder {

    Resource transcode(Resource resource);

    String getId();
}
