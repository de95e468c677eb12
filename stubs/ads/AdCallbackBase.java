// Stand-in for the ad SDK's ad listener: the callbacks an ad view reports to.
package ads;

public abstract class AdCallbackBase
{
    public abstract void onAdClicked();

    public abstract void onAdFailedToLoad(AdEvent adEvent);

    public abstract void onAdLoaded();

    public abstract void onAdOpened();

    public abstract void onAdImpression();
}
