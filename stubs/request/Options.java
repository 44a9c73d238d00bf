package request;

/** Stand-in for the image loader's request options made on their own. */
public final class Options extends BaseOptions {
}
