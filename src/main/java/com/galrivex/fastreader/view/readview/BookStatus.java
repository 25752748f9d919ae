/*
 * Results of loading a book and paging through it: success, missing data or files, and page or
 * chapter boundary failures.
 */
package com.galrivex.fastreader.view.readview;

public enum BookStatus {


    STATUS_OK,  // 正常加载

    STATUS_DATABASE_ERROR,// 数据库没有这本书

    STATUS_FILE_NOT_FOUND_ERROR,  //找不到这本书

    NO_PRE_PAGE,  // 没有上一页

    NO_NEXT_PAGE,  //没有下一页

    PRE_CHAPTER_LOAD_FAILURE,

    NEXT_CHAPTER_LOAD_FAILURE,

    LOAD_SUCCESS,


}
