/*
 * Contract for turning one w_2 resource into another under the given load options.
 */
package app.render;

import com.bumptech.glide.load.engine.w_2;

import load.Options;

public interface ResourceTransformer {
    w_2 transform(w_2 resource, Options options);
}
