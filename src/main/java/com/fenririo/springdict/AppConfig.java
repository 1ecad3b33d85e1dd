/*
 * Holds app-wide constants: Intent extra keys, asset and remote page addresses, storage names, a
 * count and the topic list. Each field is public static and not final, and other classes such as
 * ZwActivity, JsBridge and VersionDownloadTask read them directly.
 */
package com.fenririo.springdict;

public class AppConfig {

    /**
     * Extra name under which ZwActivity passes the chosen topic code to TopicActivity.
     */
    public static String topicKey = "topic";
    public static String topicScoreKey = "topicScore";
    public static String dateKey = "xxDate";
    public static String topicDescKey = "topicDesc";

    public static String webBasePath = "file:///android_asset/web/zw/";

    public static String appDataFolder = "/springdict2016";
    public static String dbFileName = "dict.db";
    public static String lifeUrl = "http://www.quotes-app.example/app/life.htm";
    public static String lifeLocalUrl = "file:///android_asset/web/life.htm";
    public static String versionUrl = "http://www.quotes-app.example/version/version_android.xml";
    public static String versionFileName = "version_android.xml";

    public static int poemCount = 100;

    /**
     * Sixty-four entries, each a short code, an underscore and a label; ZwActivity sends only the
     * code, e.g. 'zizhi' from 'zizhi_自制'.
     */
    public static String[] topicEntries = new String[]{
            "rs_人生", "qc_青春", "kl_快乐",
            "tk_痛苦", "ml_磨练", "xy_信仰",
            "lx_理想", "xw_希望", "my_命运",
            "hf_祸福", "za_自爱", "zz_自知",
            "zx_自信", "zq_自强", "zl_自立",
            "zizhi_自制", "a_爱", "zzun_自尊",
            "ge_感恩", "by_抱怨", "ch_仇恨",
            "fn_愤怒", "jd_嫉妒", "bs_悲伤",
            "fnao_烦恼", "xr_虚荣", "gd_孤独",
            "aq_爱情", "sl_失恋", "hxiu_害羞",
            "jzao_急躁", "zs_知识", "jy_教育",
            "jq_进取", "qf_勤奋", "jz_竞争",
            "jc_坚持", "cb_成败", "kn_困难",
            "ld_劳动", "fq_夫妻", "fm_父母",
            "xd_兄弟", "zn_子女", "zc_真诚",
            "qx_谦虚", "yg_勇敢", "zzhi_正直",
            "zr_责任", "yy_友谊", "zzhong_尊重",
            "cx_诚信", "kr_宽容", "zy_赞扬",
            "rn_忍耐", "qr_谦让", "td_团队",
            "jl_纪律", "tj_团结", "xz_协作",
            "gde_公德", "fx_奉献", "gx_共享",
            "hx_和谐"
    };

}
