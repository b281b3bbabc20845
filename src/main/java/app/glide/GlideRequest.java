package app.glide;

/** Request builder typed by the resource it loads. */
public final class GlideRequest<TranscodeType> extends GlideRequestBuilder<GlideRequest<TranscodeType>,TranscodeType> {
}
