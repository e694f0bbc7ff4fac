package com.galvira.myframework;

import io.grpc.Attributes$Builder;
import io.grpc.okhttp.internal.OptionalMethod;

/**
 * What a game activity offers its screens and render view: drawing into the frame buffer and the
 * touch input of the render view.
 */
public interface Game {
    OptionalMethod getGraphics();

    Attributes$Builder getInput();
}
