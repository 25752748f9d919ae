package com.galrivex.fastreader.model.eventbus;

/**
 * 阅读界面样式修改， 通知更改UI
 */

public class StyleChangeEvent {

}
