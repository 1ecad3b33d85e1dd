/*
 * Shows a screen of topic buttons and opens TopicActivity for the one tapped. onCreate inflates
 * activity_zw, then looks up each button by ID and registers the activity itself as its click
 * listener. onClick maps the tapped button's ID to a short topic code, and startTopic passes that
 * code in an Intent extra. The codes are the prefixes of the AppConfig.topicEntries items, so a
 * button ID, its case in onClick and its entry must be kept in step.
 */
package com.fenririo.springdict;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;

/**
 * Acts as the single click listener for all topic buttons, so one switch on view ID handles every
 * tap.
 */
public class ZwActivity extends Activity implements View.OnClickListener {

    /**
     * References to the 64 topic buttons, one per topicEntries item, each named after the code its
     * button sends; they are assigned only in onCreate.
     */
    private Button gdButton, aqButton, slButton, hxiuButton, jzaoButton, zsButton, jyButton;
    private Button jqButton, qfButton, jzButton, jcButton, cbButton, knButton, fqButton, fmButton, xdButton, znButton, zcButton, qxButton, ygButton, zzhiButton, zrButton, ldButton, yyButton, zzhongButton, cxButton, krButton, zyButton;
    private Button rnButton, qrButton, tdButton, jlButton, tjButton, xzButton, gdeButton, fxButton, gxButton, hxButton;
    private Button qcButton, klButton, tkButton, mlButton, xyButton, lxButton, xwButton, myButton, hfButton, zaButton, zzButton, zxButton, zqButton, zlButton, zizhiButton, aButton, zzunButton, geButton, byButton, chButton;
    private Button fnButton, jdButton, bsButton, fnaoButton, xrButton, rsButton;

    /**
     * Opens TopicActivity with the short code, e.g. 'rs', under the extra named by
     * AppConfig.topicKey; the receiving screen must read the same key. The value is the code
     * alone, not the full 'rs_人生' entry.
     */
    private void startTopic(String topic) {
        Intent intent = new Intent(this, TopicActivity.class);
        intent.putExtra(AppConfig.topicKey, topic);
        startActivity(intent);
    }

    /**
     * Called for a tap on any view whose listener is this activity. The view's ID alone selects
     * the topic, so two buttons sharing an ID would open the same topic.
     */
    @Override
    public void onClick(View view) {
        // An ID with no matching case falls out of the switch and the tap does nothing.
        switch (view.getId()) {
            // The cases mostly follow the order of AppConfig.topicEntries; this first run, rs
            // through hf, matches its first ten entries.
            case R.id.btnRs:
                startTopic("rs");
                // Each case needs its break; without it control would fall into the next case and
                // start a second TopicActivity for a different topic.
                break;
            case R.id.btnQc:
                startTopic("qc");
                break;
            case R.id.btnKl:
                startTopic("kl");
                break;
            case R.id.btnTk:
                startTopic("tk");
                break;
            case R.id.btnMl:
                startTopic("ml");
                break;
            case R.id.btnXy:
                startTopic("xy");
                break;
            case R.id.btnLx:
                startTopic("lx");
                break;
            case R.id.btnXw:
                startTopic("xw");
                break;
            case R.id.btnMy:
                startTopic("my");
                break;
            case R.id.btnHf:
                startTopic("hf");
                break;
            // za, zz, zx, zq and zl are separate topics, and each code is passed exactly as
            // written.
            case R.id.btnZa:
                startTopic("za");
                break;
            case R.id.btnZz:
                startTopic("zz");
                break;
            case R.id.btnZx:
                startTopic("zx");
                break;
            case R.id.btnZq:
                startTopic("zq");
                break;
            case R.id.btnZl:
                startTopic("zl");
                break;
            // btnZizhi sends 'zizhi', the code of 'zizhi_自制'; in every case the ID is 'btn' plus
            // the code with a capital first letter.
            case R.id.btnZizhi:
                startTopic("zizhi");
                break;
            // A one-letter code: btnA sends 'a', matching the entry 'a_爱'.
            case R.id.btnA:
                startTopic("a");
                break;
            case R.id.btnZzun:
                startTopic("zzun");
                break;
            // ge, by and ch continue the entry list in its own order.
            case R.id.btnGe:
                startTopic("ge");
                break;
            case R.id.btnBy:
                startTopic("by");
                break;
            case R.id.btnCh:
                startTopic("ch");
                break;
            // fn, jd, bs, fnao and xr come next, as in topicEntries.
            case R.id.btnFn:
                startTopic("fn");
                break;
            case R.id.btnJd:
                startTopic("jd");
                break;
            case R.id.btnBs:
                startTopic("bs");
                break;
            // 'fnao' is a different code from 'fn' above, and both appear in topicEntries.
            case R.id.btnFnao:
                startTopic("fnao");
                break;
            case R.id.btnXr:
                startTopic("xr");
                break;
            // gd, aq, sl and hxiu follow.
            case R.id.btnGd:
                startTopic("gd");
                break;
            case R.id.btnAq:
                startTopic("aq");
                break;
            case R.id.btnSl:
                startTopic("sl");
                break;
            // The four-letter code 'hxiu' is passed whole.
            case R.id.btnHxiu:
                startTopic("hxiu");
                break;
            case R.id.btnJzao:
                startTopic("jzao");
                break;
            // zs and jy follow jzao, as in the entry list.
            case R.id.btnZs:
                startTopic("zs");
                break;
            case R.id.btnJy:
                startTopic("jy");
                break;
            // jq, qf and jz keep the entry order.
            case R.id.btnJq:
                startTopic("jq");
                break;
            case R.id.btnQf:
                startTopic("qf");
                break;
            case R.id.btnJz:
                startTopic("jz");
                break;
            // ld sits here, between jz and jc, whereas in topicEntries it follows kn. The position
            // of a case has no effect, since each ID matches one case only.
            case R.id.btnLd:
                startTopic("ld");
                break;
            case R.id.btnJc:
                startTopic("jc");
                break;
            case R.id.btnCb:
                startTopic("cb");
                break;
            case R.id.btnKn:
                startTopic("kn");
                break;
            // fq, fm, xd, zn and zc follow.
            case R.id.btnFq:
                startTopic("fq");
                break;
            case R.id.btnFm:
                startTopic("fm");
                break;
            case R.id.btnXd:
                startTopic("xd");
                break;
            case R.id.btnZn:
                startTopic("zn");
                break;
            case R.id.btnZc:
                startTopic("zc");
                break;
            // qx, yg and zzhi follow; 'zzhi' differs from the earlier 'zz' and 'zzun'.
            case R.id.btnQx:
                startTopic("qx");
                break;
            case R.id.btnYg:
                startTopic("yg");
                break;
            case R.id.btnZzhi:
                startTopic("zzhi");
                break;
            case R.id.btnZr:
                startTopic("zr");
                break;
            // yy and zzhong follow; 'zzhong' must not be shortened, because 'zz' is already its
            // own topic.
            case R.id.btnYy:
                startTopic("yy");
                break;
            case R.id.btnZzhong:
                startTopic("zzhong");
                break;
            case R.id.btnCx:
                startTopic("cx");
                break;
            case R.id.btnKr:
                startTopic("kr");
                break;
            case R.id.btnZy:
                startTopic("zy");
                break;
            // rn, qr, td, jl, tj and xz follow.
            case R.id.btnRn:
                startTopic("rn");
                break;
            case R.id.btnQr:
                startTopic("qr");
                break;
            case R.id.btnTd:
                startTopic("td");
                break;
            case R.id.btnJl:
                startTopic("jl");
                break;
            case R.id.btnTj:
                startTopic("tj");
                break;
            case R.id.btnXz:
                startTopic("xz");
                break;
            // 'gde' is a different code from 'gd'.
            case R.id.btnGde:
                startTopic("gde");
                break;
            case R.id.btnFx:
                startTopic("fx");
                break;
            case R.id.btnGx:
                startTopic("gx");
                break;
            // hx is the last entry of topicEntries and the 64th case. A new topic needs a button
            // in activity_zw, a case here and a binding in onCreate.
            case R.id.btnHx:
                startTopic("hx");
                break;
        }
    }

    /**
     * Inflates the screen and binds each topic button to this activity as its click listener. The
     * 64 bindings pair one to one with the cases in onClick.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before every findViewById below. Until the layout is set, the lookups return
        // null and the setOnClickListener calls would throw NullPointerException.
        setContentView(R.layout.activity_zw);

        // Each pair fetches a button by the same ID onClick switches on and registers this
        // activity. An ID missing from activity_zw would make the next line throw, and a button
        // left unregistered would ignore taps.
        rsButton = (Button) findViewById(R.id.btnRs);
        rsButton.setOnClickListener(this);
        // Writing this. or the bare field name makes no difference; both refer to the same
        // instance field.
        this.qcButton = (Button) findViewById(R.id.btnQc);
        this.qcButton.setOnClickListener(this);
        this.klButton = (Button) findViewById(R.id.btnKl);
        this.klButton.setOnClickListener(this);
        tkButton = (Button) findViewById(R.id.btnTk);
        tkButton.setOnClickListener(this);
        this.mlButton = (Button) findViewById(R.id.btnMl);
        this.mlButton.setOnClickListener(this);
        this.xyButton = (Button) findViewById(R.id.btnXy);
        this.xyButton.setOnClickListener(this);
        this.lxButton = (Button) findViewById(R.id.btnLx);
        this.lxButton.setOnClickListener(this);
        this.xwButton = (Button) findViewById(R.id.btnXw);
        this.xwButton.setOnClickListener(this);
        this.myButton = (Button) findViewById(R.id.btnMy);
        this.myButton.setOnClickListener(this);
        this.hfButton = (Button) findViewById(R.id.btnHf);
        this.hfButton.setOnClickListener(this);

        // Registration order has no effect on behaviour; each button's listener is independent.
        this.zaButton = (Button) findViewById(R.id.btnZa);
        this.zaButton.setOnClickListener(this);
        this.zzButton = (Button) findViewById(R.id.btnZz);
        this.zzButton.setOnClickListener(this);
        this.zxButton = (Button) findViewById(R.id.btnZx);
        this.zxButton.setOnClickListener(this);
        this.zqButton = (Button) findViewById(R.id.btnZq);
        this.zqButton.setOnClickListener(this);

        this.zlButton = (Button) findViewById(R.id.btnZl);
        this.zlButton.setOnClickListener(this);
        this.zizhiButton = (Button) findViewById(R.id.btnZizhi);
        this.zizhiButton.setOnClickListener(this);
        this.aButton = (Button) findViewById(R.id.btnA);
        this.aButton.setOnClickListener(this);
        this.zzunButton = (Button) findViewById(R.id.btnZzun);
        this.zzunButton.setOnClickListener(this);

        this.geButton = (Button) findViewById(R.id.btnGe);
        this.geButton.setOnClickListener(this);
        this.byButton = (Button) findViewById(R.id.btnBy);
        this.byButton.setOnClickListener(this);
        this.chButton = (Button) findViewById(R.id.btnCh);
        this.chButton.setOnClickListener(this);
        this.fnButton = (Button) findViewById(R.id.btnFn);
        this.fnButton.setOnClickListener(this);

        this.jdButton = (Button) findViewById(R.id.btnJd);
        this.jdButton.setOnClickListener(this);
        this.bsButton = (Button) findViewById(R.id.btnBs);
        this.bsButton.setOnClickListener(this);
        this.fnaoButton = (Button) findViewById(R.id.btnFnao);
        this.fnaoButton.setOnClickListener(this);
        this.xrButton = (Button) findViewById(R.id.btnXr);
        this.xrButton.setOnClickListener(this);

        // gd through hxiu are bound here, after xr, the same order as in topicEntries.
        this.gdButton = (Button) findViewById(R.id.btnGd);
        this.gdButton.setOnClickListener(this);
        this.aqButton = (Button) findViewById(R.id.btnAq);
        this.aqButton.setOnClickListener(this);
        this.slButton = (Button) findViewById(R.id.btnSl);
        this.slButton.setOnClickListener(this);
        this.hxiuButton = (Button) findViewById(R.id.btnHxiu);
        this.hxiuButton.setOnClickListener(this);

        this.jzaoButton = (Button) findViewById(R.id.btnJzao);
        this.jzaoButton.setOnClickListener(this);
        this.zsButton = (Button) findViewById(R.id.btnZs);
        this.zsButton.setOnClickListener(this);
        this.jyButton = (Button) findViewById(R.id.btnJy);
        this.jyButton.setOnClickListener(this);
        this.jqButton = (Button) findViewById(R.id.btnJq);
        this.jqButton.setOnClickListener(this);

        this.qfButton = (Button) findViewById(R.id.btnQf);
        this.qfButton.setOnClickListener(this);
        this.jzButton = (Button) findViewById(R.id.btnJz);
        this.jzButton.setOnClickListener(this);
        this.jcButton = (Button) findViewById(R.id.btnJc);
        this.jcButton.setOnClickListener(this);
        this.cbButton = (Button) findViewById(R.id.btnCb);
        this.cbButton.setOnClickListener(this);

        this.knButton = (Button) findViewById(R.id.btnKn);
        this.knButton.setOnClickListener(this);
        this.fqButton = (Button) findViewById(R.id.btnFq);
        this.fqButton.setOnClickListener(this);
        this.fmButton = (Button) findViewById(R.id.btnFm);
        this.fmButton.setOnClickListener(this);
        this.xdButton = (Button) findViewById(R.id.btnXd);
        this.xdButton.setOnClickListener(this);

        this.znButton = (Button) findViewById(R.id.btnZn);
        this.znButton.setOnClickListener(this);
        this.zcButton = (Button) findViewById(R.id.btnZc);
        this.zcButton.setOnClickListener(this);
        this.qxButton = (Button) findViewById(R.id.btnQx);
        this.qxButton.setOnClickListener(this);
        this.ygButton = (Button) findViewById(R.id.btnYg);
        this.ygButton.setOnClickListener(this);

        this.zzhiButton = (Button) findViewById(R.id.btnZzhi);
        this.zzhiButton.setOnClickListener(this);
        this.zrButton = (Button) findViewById(R.id.btnZr);
        this.zrButton.setOnClickListener(this);
        // btnLd is bound here, between zr and yy, not next to kn as in topicEntries. Where it is
        // bound does not matter, as long as it is bound once.
        this.ldButton = (Button) findViewById(R.id.btnLd);
        this.ldButton.setOnClickListener(this);
        this.yyButton = (Button) findViewById(R.id.btnYy);
        this.yyButton.setOnClickListener(this);

        this.zzhongButton = (Button) findViewById(R.id.btnZzhong);
        this.zzhongButton.setOnClickListener(this);
        this.cxButton = (Button) findViewById(R.id.btnCx);
        this.cxButton.setOnClickListener(this);
        this.krButton = (Button) findViewById(R.id.btnKr);
        this.krButton.setOnClickListener(this);
        this.zyButton = (Button) findViewById(R.id.btnZy);
        this.zyButton.setOnClickListener(this);

        this.rnButton = (Button) findViewById(R.id.btnRn);
        this.rnButton.setOnClickListener(this);
        this.qrButton = (Button) findViewById(R.id.btnQr);
        this.qrButton.setOnClickListener(this);
        this.tdButton = (Button) findViewById(R.id.btnTd);
        this.tdButton.setOnClickListener(this);
        this.jlButton = (Button) findViewById(R.id.btnJl);
        this.jlButton.setOnClickListener(this);

        this.tjButton = (Button) findViewById(R.id.btnTj);
        this.tjButton.setOnClickListener(this);
        this.xzButton = (Button) findViewById(R.id.btnXz);
        this.xzButton.setOnClickListener(this);
        this.gdeButton = (Button) findViewById(R.id.btnGde);
        this.gdeButton.setOnClickListener(this);
        this.fxButton = (Button) findViewById(R.id.btnFx);
        this.fxButton.setOnClickListener(this);

        // The last two of the 64 bindings. onClick must also have cases for these IDs, or their
        // taps are ignored.
        this.gxButton = (Button) findViewById(R.id.btnGx);
        this.gxButton.setOnClickListener(this);
        this.hxButton = (Button) findViewById(R.id.btnHx);
        this.hxButton.setOnClickListener(this);
    }

    /**
     * Adds no items; returning true lets the framework show the menu, which here stays empty.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }
}
