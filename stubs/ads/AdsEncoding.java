package ads;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** Stand-in for the SDK's encoding constants. */
public final class AdsEncoding {
    public static final Charset charset = StandardCharsets.UTF_8;
}
