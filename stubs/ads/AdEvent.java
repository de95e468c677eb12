// Stand-in for the ad SDK's load error: its error code.
package ads;

public final class AdEvent
{
    public final int code;

    public AdEvent(final int code) {
        this.code = code;
    }
}
