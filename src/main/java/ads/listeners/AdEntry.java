package ads.listeners;

/**
 * One entry of the ad configuration the splash screen fetches (Splace_Activity.adList). check_ad
 * names the network ("admob" or "fb"); the other fields are that entry's ad unit and placement
 * ids, and the promoted app (packageName, native_url image shown when checkfornative is set).
 */
public class AdEntry {
    public boolean checkfornative;
    public String packageName;
    public String native_url;
    public String check_ad;
    public String admob_appid;
    public String admob_interid;
    public String fbbanner1;
    public String fbbanner2;
    public String fbbanner3;
    public String fbbanner4;
    public String fbnative1;
    public String fbinter1;
    public String fbinter2;
    public String fbinter3;
    public String fbinter4;
    public String fbinter5;
    public String fbinter6;
    public String fbinter7;
    public String fbinter8;
    public String fbinter9;
    public String fbinter10;
    public String fbinter11;
    public String fbinter12;
    public String fbinter13;
    public String fbinter14;
    public String fbnativead;
    public String fbdialogad;
    public String fbnativebanner1;
    public String fbnativebanner2;
    public String fbnativebanner3;
    public String fbnativebanner4;
    public String fbnativebanner5;
}
