/*
 * Gson model for one video entry, holding an id, the unique id used as the stored file name, and
 * the video URL.
 */
package com.lorrerio.helper.videodownloader;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Hotspotlist {
 @SerializedName("id")
 @Expose
 private String id;
 @SerializedName("unique_id")
 @Expose
 private String uniqueId;
 @SerializedName("video_url")
 @Expose
 private String videoUrl;

 public String getId() {
  return id;
 }

 public void setId(String id) {
  this.id = id;
 }

 /**
  * Cuts the URL at the last "_0." or "_1." and appends ".mp4", so "v/clip_1.webm" becomes
  * "v/clip.mp4". Both cuts start from the original URL, so when both markers occur the "_1." cut
  * wins. Null, empty or unmarked URLs come back unchanged.
  */
 public String getVideoUrlWithoutSpacialChar() {
  String videoUrl = this.videoUrl;


  if(this.videoUrl != null && this.videoUrl.length() >0){
   int index = this.videoUrl.lastIndexOf("_0.");
   if(index != -1) {
    videoUrl = this.videoUrl.substring(0, index) + ".mp4";
   }

   int index2 = this.videoUrl.lastIndexOf("_1.");
   if(index2 != -1) {
    videoUrl = this.videoUrl.substring(0, index2) + ".mp4";
   }
  }
  return videoUrl;
 }

 public String getVideoUrl() {
  return videoUrl;
 }

 public void setVideoUrl(String videoUrl) {
  this.videoUrl = videoUrl;
 }

 @Override
 public String toString() {
  return "Hotspotlist{" +
          "id='" + id + '\'' +
          ", videoUrl='" + videoUrl + '\'' +
          '}';
 }

 public String getUniqueId() {
  return uniqueId;
 }

 public void setUniqueId(String uniqueId) {
  this.uniqueId = uniqueId;
 }
}
