/*
 * Holds the push switch and two push endpoints, release and debug, each with a host, port and
 * name. It has plain getters and setters only. Nothing here chooses between the two endpoints or
 * checks that either is set.
 */
package com.lanlatro.epark.configure.model;

/**
 * 推送配置
 * release优先于debug
 */
public class PushConfigure {

    /**
     * Stays false unless the configuration sets it.
     */
    private boolean enable;//是否开启推送
    private PushInfo release;//正式推送服务
    private PushInfo debug;//测试推送服务

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public PushInfo getRelease() {
        return release;
    }

    public void setRelease(PushInfo release) {
        this.release = release;
    }

    public PushInfo getDebug() {
        return debug;
    }

    public void setDebug(PushInfo debug) {
        this.debug = debug;
    }

    /**
     * 推送服务的地址、端口和名称
     */
    public static class PushInfo {
        private String host;
        /**
         * An absent port stays 0.
         */
        private int port;
        private String name;

        public String getHost() {
            return host;
        }

        public void setHost(String host) {
            this.host = host;
        }

        public int getPort() {
            return port;
        }

        public void setPort(int port) {
            this.port = port;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
