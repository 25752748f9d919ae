package com.galrivex.fastreader.model.eventbus;

/**
 * 刷新书籍列表
 */

public class RefreshBookListEvent {
}
