/*
 * Builds the home screen. onCreate adds three banner ads, loads one interstitial and wires twelve
 * icons. guide1 to guide10 each open Web_view_page_activity with a "url" extra, either at once or,
 * if the interstitial is ready, after it closes. guide11 and guide12 open store pages instead.
 * Back opens an exit dialog with store links, an exit button and a cancel button. The banners, the
 * interstitial and webIntent are fields created in onCreate and shared by every handler, so
 * onCreate has to finish before any tap or teardown.
 */
package com.zenlerix.pancard.india.online;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/**
 * The activity is itself an InterstitialAdListener so loadInterstitialAd can register it as the
 * first listener; its own callbacks are all empty, and the first tap on guide1 to guide10 replaces
 * it with a per-button listener.
 */
public class Home_activity extends Activity implements InterstitialAdListener {

    /**
     * Each icon is looked up once in onCreate by the matching guide1 to guide12 id and is used
     * only to attach a click listener.
     */
    ImageView guide1Icon,guide2Icon, guide3Icon, guide4Icon, guide5Icon, guide6Icon, guide7Icon, guide8Icon, guide9Icon, guide10Icon, guide11Icon, guide12Icon;
    /**
     * A new Dialog is stored here on every back press; the button listeners read this field, so
     * they dismiss the dialog built most recently.
     */
    Dialog exitDialog;
    private AdView adView1;
    private AdView adView2;
    private AdView adView3;
    /**
     * One Intent is shared by all ten web buttons; putExtra with the same "url" key overwrites the
     * earlier value, so the page gets whichever URL was put last before startActivity.
     */
    private Intent webIntent;
    /**
     * Created once in onCreate and shared by every guide button; only its listener changes from
     * tap to tap.
     */
    private InterstitialAd interstitialAd;


    /**
     * Each call inflates exit_dialog into a fresh Dialog. ads1 to ads4 open a store page and then
     * dismiss, exit sends the user to the launcher and ends the process, and cancel restarts the
     * home screen.
     */
    private void showExitDialog(){

        exitDialog = new Dialog(this );

        // A transparent background, so only the exit_dialog layout is visible, not the default
        // window frame.
        exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        exitDialog.setContentView(R.layout.exit_dialog);
        // Each of the four store buttons starts an ACTION_VIEW intent for a fixed URI first and
        // then dismisses the dialog, so the dialog is gone when the user comes back.
        exitDialog.findViewById(R.id.ads1).setOnClickListener(new View.OnClickListener() {
                                                              @Override
                                                              public void onClick(View view) {
                                                                  startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.pmay.pradhan.mantri.awas.yojana")));
                                                                  exitDialog.dismiss();
                                                              }
                                                          });
        exitDialog.findViewById(R.id.ads2).setOnClickListener(new View.OnClickListener() {
                                                              @Override
                                                              public void onClick(View view) {
                                                                  startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.epf.pf.check.balance.and.epassbook")));
                                                                  exitDialog.dismiss();
                                                              }
                                                          });
        exitDialog.findViewById(R.id.ads3).setOnClickListener(new View.OnClickListener() {
                                                              @Override
                                                              public void onClick(View view) {
                                                                  startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.epf.pf.check.balance.and.epassbook.transfer")));
                                                                  exitDialog.dismiss();
                                                              }
                                                          });
        exitDialog.findViewById(R.id.ads4).setOnClickListener(new View.OnClickListener() {
                                                             @Override
                                                             public void onClick(View view) {
                                                                 startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer")));
                                                                 exitDialog.dismiss();
                                                             }
                                                         });

        // The launcher intent is started first so the user lands on the device home screen, and
        // only then is the process ended. killProcess on the app's own pid ends the process, so
        // the finish and System.exit lines after it run only if that call returns.
        exitDialog.findViewById(R.id.exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent startMain = new Intent(Intent.ACTION_MAIN);
                startMain.addCategory(Intent.CATEGORY_HOME);
                startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(startMain);
                android.os.Process.killProcess(android.os.Process.myPid());
                Home_activity.this.finish();
                System.exit(0);
            }
        });
        // Cancel starts a new Home_activity and finishes this one instead of only closing the
        // dialog, so the user sees a fresh home screen with new banners and a new interstitial
        // load.
        exitDialog.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(View view) {
                                                                        Intent intent = new Intent(getApplicationContext(), Home_activity.class);
                                                                        startActivity(intent);
                                                                        finish();
                                                                        exitDialog.dismiss();
                                                                    }
                                                                });
        exitDialog.show();


    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so Back never closes this screen directly; leaving
        // goes only through the dialog's exit or a store button.
        showExitDialog();
    }

    /**
     * Creates the interstitial, registers this activity as its listener and starts an asynchronous
     * load. Until the load completes, isAdLoaded is false, so taps in that window open the web
     * page straight away.
     */
    private void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this, "YOUR_PLACEMENT_ID_1");


        interstitialAd.setAdListener(this);

        // Load ads into Interstitial Ads
        AdSettings.addTestDevice("");
        // loadAd runs once per onCreate and nowhere else in this class.
        interstitialAd.loadAd();
    }


    /**
     * The order matters: loadInterstitialAd must run before the icon listeners are set, because
     * every guide1 to guide10 tap calls interstitialAd.isAdLoaded.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // Find the Ad Container
        RelativeLayout adContainer = findViewById(R.id.adViewContainer1);

        // Add the ad view to your activity layout
        adView1 = new AdView(this, "YOUR_PLACEMENT_ID_2", AdSize.BANNER_HEIGHT_50);
        // Each banner is added to its container before loadAd is called and is kept in a field so
        // onDestroy can destroy it; the three containers are adViewContainer1 to adViewContainer3
        // in activity_home.
        adContainer.addView(adView1);

        // Request an ad
        adView1.loadAd();



        // Find the Ad Container
        RelativeLayout adContainer2 = findViewById(R.id.adViewContainer2);

        // Add the ad view to your activity layout
        adView2 = new AdView(this, "YOUR_PLACEMENT_ID_3" , AdSize.BANNER_HEIGHT_90);
        adContainer2.addView(adView2);

        // Request an ad
        adView2.loadAd();


        // Find the Ad Container
        RelativeLayout adContainer3 = findViewById(R.id.adViewContainer3);

        // Add the ad view to your activity layout
        adView3 = new AdView(this, "YOUR_PLACEMENT_ID_4", AdSize.BANNER_HEIGHT_50);
        adContainer3.addView(adView3);

        // Request an ad
        adView3.loadAd();


        // Initialise Interstitial Ad
        loadInterstitialAd();



        // Built once, aimed at Web_view_page_activity, which reads the "url" extra in its own
        // onCreate.
        webIntent = new Intent(this, Web_view_page_activity.class);
        guide1Icon = findViewById(R.id.guide1);
        // guide1 to guide10 share one pattern. For example, a tap on guide1 while the ad is loaded
        // shows it; the listener then set here holds guide1's URL, and closing the ad puts that
        // URL into webIntent and starts the page. If the ad is not loaded, the URL is put and the
        // page starts at once.
        guide1Icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // If the interstitial is loaded it is shown instead of opening the page; the page
                // opens later from the listener's onInterstitialDismissed callback set just below.
                if (interstitialAd.isAdLoaded()) interstitialAd.show();

                else {
                    webIntent.putExtra("url", "https://www.onlineservices.nsdl.com/paam/endUserRegisterContact.html");
                    startActivity(webIntent);
                }
                // This replaces the interstitial's listener on every tap, so only the URL of the
                // last tapped button is opened when the ad closes. Because it is set after the ad
                // is shown, the tap that shows an ad relies on this running before that.
                interstitialAd.setAdListener(new InterstitialAdListener() {
                    // Only onInterstitialDismissed has a body. Load errors are ignored, so a
                    // failed load keeps isAdLoaded false and every later tap opens its page
                    // directly.
                    @Override
                    public void onAdLoaded(Ad ad) {




                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {

                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                        // This string must match the one in the else branch above; otherwise the
                        // page opened after the ad differs from the one opened without it.
                        webIntent.putExtra("url", "https://www.onlineservices.nsdl.com/paam/endUserRegisterContact.html");
                        startActivity(webIntent);


                    }
                });

            }
        });


        // Same flow as guide1, with its own URL used both in the direct branch and in the
        // dismissal callback; change the two together.
        guide2Icon = findViewById(R.id.guide2);
        guide2Icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (interstitialAd.isAdLoaded()) interstitialAd.show();

                else {
                    webIntent.putExtra("url", "https://tin.tin.nsdl.com/pan2/servlet/NewPanAppDSC");

                    startActivity(webIntent);
                }
                interstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onAdLoaded(Ad ad) {




                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {

                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                        webIntent.putExtra("url", "https://tin.tin.nsdl.com/pan2/servlet/NewPanAppDSC");
                        startActivity(webIntent);


                    }
                });
            }
        });


        // Same flow as guide1; the URL appears twice, once in the direct branch and once in the
        // dismissal callback.
        guide3Icon = findViewById(R.id.guide3);
        guide3Icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (interstitialAd.isAdLoaded()) interstitialAd.show();

                else {
                    webIntent.putExtra("url", "https://www.thepancard.com/corrections-changes-pancard.php");

                    startActivity(webIntent);
                }
                interstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onAdLoaded(Ad ad) {




                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {

                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                        webIntent.putExtra("url", "https://www.thepancard.com/corrections-changes-pancard.php");
                        startActivity(webIntent);


                    }
                });

            }
        });


        // Same flow as guide1. guide4, guide6 and guide7 all carry the same URL, so these three
        // buttons open the same page.
        guide4Icon = findViewById(R.id.guide4);
        guide4Icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (interstitialAd.isAdLoaded()) interstitialAd.show();

                else {
                    webIntent.putExtra("url", "https://www.thepancard.com/lost-pancard.php");

                    startActivity(webIntent);
                }
                interstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onAdLoaded(Ad ad) {




                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {

                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                        webIntent.putExtra("url", "https://www.thepancard.com/lost-pancard.php");
                        startActivity(webIntent);


                    }
                });
            }
        });


        // Same flow as guide1. The URL includes a query string, which is passed whole as the "url"
        // extra.
        guide5Icon = findViewById(R.id.guide5);
        guide5Icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (interstitialAd.isAdLoaded()) interstitialAd.show();

                else {
                    webIntent.putExtra("url", "https://portal.incometaxindiaefiling.gov.in/e-Filing/Services/LinkAadhaarHome.html?lang=eng");

                    startActivity(webIntent);
                }
                interstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onAdLoaded(Ad ad) {




                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {

                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                        webIntent.putExtra("url", "https://portal.incometaxindiaefiling.gov.in/e-Filing/Services/LinkAadhaarHome.html?lang=eng");
                        startActivity(webIntent);


                    }
                });
            }
        });


        // Same flow and same URL as guide4.
        guide6Icon = findViewById(R.id.guide6);
        guide6Icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (interstitialAd.isAdLoaded()) interstitialAd.show();

                else {
                    webIntent.putExtra("url", "https://www.thepancard.com/lost-pancard.php");

                    startActivity(webIntent);
                }
                interstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onAdLoaded(Ad ad) {




                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {

                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                        webIntent.putExtra("url", "https://www.thepancard.com/lost-pancard.php");
                        startActivity(webIntent);


                    }
                });
            }
        });


        // Same flow and same URL as guide4 and guide6.
        guide7Icon = findViewById(R.id.guide7);
        guide7Icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (interstitialAd.isAdLoaded()) interstitialAd.show();

                else {
                    webIntent.putExtra("url", "https://www.thepancard.com/lost-pancard.php");

                    startActivity(webIntent);
                }
                interstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onAdLoaded(Ad ad) {




                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {

                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                        webIntent.putExtra("url", "https://www.thepancard.com/lost-pancard.php");
                        startActivity(webIntent);


                    }
                });
            }
        });


        // Same flow as guide1, with its own URL in both places.
        guide8Icon = findViewById(R.id.guide8);
        guide8Icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (interstitialAd.isAdLoaded()) interstitialAd.show();

                else {
                    webIntent.putExtra("url", "https://www.thepancard.com/signature-demo");

                    startActivity(webIntent);
                }
                interstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onAdLoaded(Ad ad) {




                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {

                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                        webIntent.putExtra("url", "https://www.thepancard.com/signature-demo");
                        startActivity(webIntent);


                    }
                });
            }
        });


        // Same flow as guide1, with its own URL in both places.
        guide9Icon = findViewById(R.id.guide9);
        guide9Icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (interstitialAd.isAdLoaded()) interstitialAd.show();

                else {
                    webIntent.putExtra("url", "https://www.applynripancard.com/new-pan-card");

                    startActivity(webIntent);
                }
                interstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onAdLoaded(Ad ad) {




                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {

                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                        webIntent.putExtra("url", "https://www.applynripancard.com/new-pan-card");
                        startActivity(webIntent);


                    }
                });
            }
        });


        // Same flow as guide1, with its own URL in both places.
        guide10Icon = findViewById(R.id.guide10);
        guide10Icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (interstitialAd.isAdLoaded()) interstitialAd.show();

                else {
                    webIntent.putExtra("url", "https://tin.tin.nsdl.com/pantan/StatusTrack.html");

                    startActivity(webIntent);
                }
                interstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onAdLoaded(Ad ad) {




                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {

                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                        webIntent.putExtra("url", "https://tin.tin.nsdl.com/pantan/StatusTrack.html");
                        startActivity(webIntent);


                    }
                });
            }
        });



        // No interstitial gate here: the tap opens a store developer page at once. Any exception
        // from startActivity is caught and printed, so the user simply stays on the home screen.
        guide11Icon = findViewById(R.id.guide11);
        guide11Icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
                    startActivity(i);

                } catch(Exception e) {
                    e.printStackTrace();
                }
            }
        });




        guide12Icon = findViewById(R.id.guide12);
        guide12Icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
                Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(myAppLinkToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
                }
                // The toast appears after either start path succeeds, whether or not the user
                // rates; it is skipped only if the fallback startActivity throws.
                Toast.makeText(Home_activity.this, "Thank you for your Rating", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * The banners and the interstitial are released with the screen, so none of them keeps it.
     */
    @Override
    protected void onDestroy() {
        // All four objects are assigned in onCreate, so they are non-null here; each destroy pairs
        // with one creation there.
        adView1.destroy();
        adView2.destroy();
        adView3.destroy();
        interstitialAd.destroy();
        super.onDestroy();
    }

    /**
     * These empty callbacks belong to the first listener set in loadInterstitialAd; it stays
     * active only until the first guide1 to guide10 tap replaces it.
     */
    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    /**
     * Left empty because the ad is shown only from a guide tap, and that tap installs a listener
     * whose onInterstitialDismissed opens the page.
     */
    @Override
    public void onInterstitialDismissed(Ad ad) {


    }
}
