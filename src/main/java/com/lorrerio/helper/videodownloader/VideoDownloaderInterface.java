/*
 * Retrofit API whose single GET takes its path per call, resolved against the base URL, plus an
 * app_type query parameter.
 */
package com.lorrerio.helper.videodownloader;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface VideoDownloaderInterface {
    @GET
    Observable<VideoDownloaderResponse> getVideos(@Url String endUrl, @Query("app_type") String appType);
}
