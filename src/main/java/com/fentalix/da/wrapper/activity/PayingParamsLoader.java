/*
 * Parses the exchange unit from the asset point/view_xml/payingparams.xml once and keeps it in
 * static fields. getInstance creates the single loader on its first call, and the constructor
 * fills the static params. getUnit reads that object, so it throws NullPointerException until
 * getInstance has run. A parse or read error is printed and the partly filled object is kept, so
 * the unit may stay null.
 */
package com.fentalix.da.wrapper.activity;

import android.content.Context;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 解析兑换相关参数表
 */

public final class PayingParamsLoader {

    /** 自身的instance */
    private static PayingParamsLoader instance;
    /** 各配置参数 */
    private static PayingParams params;

    private PayingParamsLoader(Context context) {
        params = loadParams(context);
    }

    public static PayingParamsLoader getInstance(Context context) {
        if (instance == null) {
            // The application context keeps the singleton from holding an Activity.
            instance = new PayingParamsLoader(context.getApplicationContext());
        }
        return instance;
    }

    public static String getUnit() {
        return params.getUnit();
    }

    private static PayingParams loadParams(Context context) {
        PayingParams payingParams = new PayingParams();
        try {
            InputStream open = context.getResources().getAssets().open("point/view_xml/payingparams.xml");
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(open, "utf-8");

            while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
                String name = parser.getName();
                switch (parser.getEventType()) {
                    case XmlPullParser.START_TAG:
                        if ("pay_point_unit".equals(name)) {
                            // nextText moves the parser to the end tag, so the next() call below
                            // steps past it.
                            payingParams.setUnit(parser.nextText());
                        } else if ("pay_point_vip".equals(name)) {
                            parser.nextText();
                        }
                        break;
                }
                parser.next();
            }
            if (open != null) {
                open.close();
            }
        } catch (final XmlPullParserException xppe) {
            xppe.printStackTrace();
        } catch (final IOException ioe) {
            ioe.printStackTrace();
        }
        return payingParams;
    }

}
