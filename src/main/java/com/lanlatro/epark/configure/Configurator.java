/*
 * Loads the app configuration from a raw JSON resource and serves it through static accessors on a
 * lazily created singleton. init reads the resource, strips block comments and parses the text
 * into a Configure. Values are only meaningful after init. If init was never called or the parse
 * failed, getConfigure supplies an empty Configure, so none of the static accessors returns null.
 */
package com.lanlatro.epark.configure;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.lanlatro.epark.configure.model.SupportConfigure;
import com.lanlatro.epark.configure.model.TrinityConfigure;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class Configurator {

    /**
     * volatile lets the double-checked creation in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile Configurator sConfigurator;
    private Configure mConfigure;

    private Configurator() {

    }

    private static Configurator getInstance() {
        if (sConfigurator == null) {
            synchronized (Configurator.class) {
                if (sConfigurator == null) {
                    sConfigurator = new Configurator();
                }
            }
        }
        return sConfigurator;
    }

    public static void init(Context context, int resourcesId) {
        String json = getInstance().read(context, resourcesId);

        //将读取的流转为对象
        if (json != null) {
            /*正则去除注释*/
            String replace = json.replaceAll("\\/\\*.*?\\*\\/", "");
            // read joins lines without separators, so even a block comment spread over several
            // lines becomes one line and the non-greedy pattern above removes it.
            getInstance().mConfigure = JSON.parseObject(replace, Configure.class);
        }

        Log.d(getInstance().getClass().getSimpleName(), json != null && getInstance().mConfigure != null ? "配置数据加载成功！" : "配置数据加载失败！");
    }

    public static Configure getConfigure() {
        /*防空判断*/
        if (getInstance().mConfigure == null) {
            // The fallback is stored, so later calls return the same empty instance until a
            // successful init replaces it.
            getInstance().mConfigure = new Configure();
        }
        return getInstance().mConfigure;
    }

    public static SupportConfigure support() {
        return getConfigure().getSupport();
    }

    public static TrinityConfigure trinity() {
        return getConfigure().getTrinity();
    }

    private String read(Context context, int resourcesId) {
        return read(context, resourcesId, "utf-8");
    }

    private String read(Context context, int resourcesId, String charSet) {
        //从resource 中读取文件
        InputStream is = context.getResources().openRawResource(resourcesId);

        if (is != null) {
            BufferedReader reader;
            try {
                /**
                 * 使用指定编码的输入流创建reader对象
                 */
                reader = new BufferedReader(new InputStreamReader(is, charSet));
                StringBuilder sb = new StringBuilder();
                String line;
                // Lines are appended without newline characters, so the whole file comes back as a
                // single line.
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }

                //关闭打开的流
                is.close();

                return sb.toString();
            } catch (IOException e) {
                // On IOException the trace is printed and null is returned, and init logs this as
                // a failed load.
                e.printStackTrace();
            }
        }
        return null;
    }

}
