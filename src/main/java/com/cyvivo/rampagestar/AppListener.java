/*
 * Callback base class whose methods all have empty bodies, so a subclass overrides only the events
 * it handles and the rest are ignored.
 */
package com.cyvivo.rampagestar;

import java.util.List;

public class AppListener {
    public void onOffersClose(){};
    public void onBannerClose(){};
    /**
     * The base method ignores msg, so any reading of the config string belongs in the override.
     */
    public void onGetConfig(String msg){};
    public void onPopClose(){};
    /**
     * Kept apart from onPopClose so an override can treat an empty result differently from a
     * close.
     */
    public void onPopNoData() {};
    public void onBannerNoData() {};

    /**
     * 弹窗应用列表
     */
    public void onGetPopAdInfoList(List adPopList) {};

    /**
     * 横幅应用列表
     */
    public void onGetBannerAdInfoList(List adBannerList) {};

    /**
     * 下载应用回调接口：下载开始
     */
    public void onDownloadStart(String packageName, String quInfo){};

    /**
     * 下载应用回调接口：下载完毕
     */
    public void onDownloadFinish(String packageName, String quInfo){};

    /**
     * 下载百分比
     */
    public void onGetDownloadPercent(int percent, String packageName, String quInfo){};

    /**
     * 下载过程中中断
     */
    public void onDownloadBreak(int stopCause, String packageName, String quInfo){};

    /**
     * 获取自定义加载到的广告列表
     */
    public void onDiyAdLoadFinish(List adList){};
}
