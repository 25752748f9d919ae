/*
 * Reports file and folder sizes as short text, deletes a file or the plain files in a folder, and
 * saves bitmaps as JPEG files. The two listener-based methods run their work on RxJava's
 * computation scheduler and deliver the result on the Android main thread, optionally bound to a
 * lifecycle through the given transformer. The string size method builds on the File size method,
 * and the async size method calls the string one.
 */
package com.tl.calendar.tools;

import android.content.Context;
import android.graphics.Bitmap;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.yuyh.library.imgsel.utils.FileUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileTool {
    /**
     * Receives the formatted size text from the async getFileSize.
     */
    public interface GetFileSizeListener {
        void onSuccess(String file_size);
    }

    /**
     * Notified when async deletion ends, whether it finished or failed.
     */
    public interface DeleteFileListener {
        void onSuccess();
    }

    /**
     * 取得文件大小
     */
    public static long getFileSize(File f) {
        // The size comes from available() on a fresh stream; a missing file, or any exception
        // while opening or reading, yields 0.
        long size = 0;
        try {
            if (f.exists()) {
                FileInputStream fis = null;
                fis = new FileInputStream(f);
                size = fis.available();
                if (fis != null)
                    fis.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }


    /**
     * 取得文件或文件夹大小
     */
    public static String getFileSize(String path) {
        long size = 0;
        String sizeString = "";
        File mfile = new File(path);
        // A folder counts only its direct children, each through the File overload; subfolders are
        // not walked.
        if (mfile.isDirectory() && mfile.exists()) {
            File[] files = mfile.listFiles();
            if (files != null) {
                for (File file : files) {
                    size += getFileSize(file);
                }
            }
        } else if (mfile.isDirectory() || !mfile.exists()) {
            // Only a missing path gets here, since an existing folder always takes the first
            // branch.
            sizeString = "0M";
            return sizeString;
        } else {
            size = getFileSize(mfile);
        }
        // Sizes are truncated at each step. Examples: 500 bytes gives "0M", 5,000 gives "4KB",
        // 3,000,000 gives "2.86MB", and 1,096 MB gives "1.07GB".
        if (size < 1024) {
            sizeString = "0M";
        } else {
            size = size / 1024;
            if (size < 1024) {
                sizeString = String.valueOf(size) + "KB";
            } else {
                if (size < 1024 * 1024) {
                    // Turns whole KB into hundredths of a MB and pads one-digit remainders with a
                    // zero: 1,100 KB gives 107, printed as "1.07MB".
                    size = size * 100 / 1024;
                    sizeString = String.valueOf((size / 100)) + "."
                            + (size % 100 < 10 ? "0" : "") + String.valueOf((size % 100)) + "MB";
                } else {
                    // Whole MB are taken first, so the sub-MB remainder is dropped before
                    // hundredths of a GB are computed.
                    size = size / 1024 * 100 / 1024;
                    sizeString = String.valueOf((size / 100)) + "."
                            + (size % 100 < 10 ? "0" : "") + String.valueOf((size % 100)) + "GB";
                }
            }
        }
        return sizeString;
    }


    public static void getFileSize(String path, LifecycleTransformer<String> lifecycleTransformer, final GetFileSizeListener getFileSizeListener) {
        // just emits the path once; subscribeOn moves the size work off the caller's thread and
        // observeOn brings the text back to the main thread.
        Observable<String> observable = Observable.just(path)
                .subscribeOn(Schedulers.computation())
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String path) throws Exception {
                        String size = FileTool.getFileSize(path);
                        return size;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
        // A null transformer leaves the stream unbound from any lifecycle.
        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }
        observable.subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(String size) {
                if (getFileSizeListener != null) {
                    getFileSizeListener.onSuccess(size);
                }
            }

            // Errors are dropped, so the listener is not called when sizing fails.
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }


    public static void deleteFile(String path, LifecycleTransformer<String> lifecycleTransformer, final DeleteFileListener deleteFileListener) {
        Observable<String> observable = Observable.just(path)
                .subscribeOn(Schedulers.computation())
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String path) throws Exception {
                        File mfile = new File(path);
                        // For a folder only its plain files are deleted, while subfolders and the
                        // folder itself stay; the results of delete are not checked.
                        if (mfile.isDirectory() && mfile.exists()) {
                            File[] files = mfile.listFiles();
                            if (files != null) {
                                for (File file : files) {
                                    if (!file.isDirectory() && file.exists()) {
                                        file.delete();
                                    }
                                }
                            }
                        } else {
                            if (mfile.exists() && !mfile.isDirectory()) {
                                mfile.delete();
                            }
                        }
                        // The path is passed on only to signal that deletion ended.
                        return path;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }
        observable.subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(String size) {
                if (deleteFileListener != null) {
                    deleteFileListener.onSuccess();
                }
            }

            // Failure calls the same onSuccess as success, so the listener only learns that the
            // work ended.
            @Override
            public void onError(Throwable e) {
                if (deleteFileListener != null) {
                    deleteFileListener.onSuccess();
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }


    public static File saveBitmapFile(Context context, Bitmap bitmap) {
        // Named by the current time in milliseconds under the root path from
        // FileUtils.createRootPath.
        File file = new File(FileUtils.createRootPath(context) + "/" + System.currentTimeMillis() + ".jpg");
        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(file));
            // Writes JPEG at quality 100.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            // On a write error the partial file is removed, yet the File is still returned, so
            // callers should check exists().
            if (file.exists()) {
                file.delete();
            }
        } finally {
            // The bitmap is recycled in every case, so callers must not draw or reuse it after
            // this call.
            if (bitmap != null && !bitmap.isRecycled()) {
                // 回收bitmap
                bitmap.recycle();
            }
        }
        return file;
    }
}
