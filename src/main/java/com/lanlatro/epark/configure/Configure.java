/*
 * Root configuration bean that fastjson fills from the configuration JSON through its public
 * setters, with one section object per top-level key. The main, home, mine, about, pay and push
 * sections stay null when the JSON omits them. trinity and support are created empty on first
 * access instead, which is why Configurator.trinity() and support() never return null.
 * Implementing IConfigure lets this class use the key constants unqualified.
 */
package com.lanlatro.epark.configure;

import com.lanlatro.epark.configure.model.AboutConfigure;
import com.lanlatro.epark.configure.model.HomeConfigure;
import com.lanlatro.epark.configure.model.MainConfigure;
import com.lanlatro.epark.configure.model.MineConfigure;
import com.lanlatro.epark.configure.model.PayConfigure;
import com.lanlatro.epark.configure.model.PushConfigure;
import com.lanlatro.epark.configure.model.SupportConfigure;
import com.lanlatro.epark.configure.model.TrinityConfigure;

public class Configure implements IConfigure {

    private MainConfigure  main;
    private HomeConfigure  home;
    private MineConfigure  mine;
    private AboutConfigure about;
    private PayConfigure   pay;
    private PushConfigure  push;

    private TrinityConfigure trinity;
    private SupportConfigure support;

    public MainConfigure getMain() {
        return main;
    }

    public void setMain(MainConfigure main) {
        this.main = main;
    }

    public HomeConfigure getHome() {
        return home;
    }

    public void setHome(HomeConfigure home) {
        this.home = home;
    }

    public MineConfigure getMine() {
        return mine;
    }

    public void setMine(MineConfigure mine) {
        this.mine = mine;
    }

    public AboutConfigure getAbout() {
        return about;
    }

    public void setAbout(AboutConfigure about) {
        this.about = about;
    }

    public PayConfigure getPay() {
        return pay;
    }

    public void setPay(PayConfigure pay) {
        this.pay = pay;
    }

    public PushConfigure getPush() {
        return push;
    }

    public void setPush(PushConfigure push) {
        this.push = push;
    }


    /**
     * Package-private, so outside this package the default is reached only through
     * Configurator.trinity().
     */
    TrinityConfigure getTrinity() {
        if (trinity == null) {
            trinity = new TrinityConfigure();
        }
        return trinity;
    }

    public void setTrinity(TrinityConfigure trinity) {
        this.trinity = trinity;
    }

    /**
     * Uses the same lazy default as getTrinity and is reached through Configurator.support().
     */
    SupportConfigure getSupport() {
        if (support == null) {
            support = new SupportConfigure();
        }
        return support;
    }

    public void setSupport(SupportConfigure support) {
        this.support = support;
    }


}
