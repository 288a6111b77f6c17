package com.ralvevex.app2449.model.file

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A file as the server stores it (post, chat or product attachment). Type codes: 0 image,
 * 1 video, 6 YouTube link; others are files. The Kotlin constructor takes the file name and type.
 */
class ServerAttachment(name: String? = null, type: Int? = null) : Serializable {

    /**
     * Gson sets these fields by reflection under the annotated JSON names, so the Kotlin names can
     * change but the annotation strings cannot.
     */
    @SerializedName("fileName")
    private var mFileName: String? = name
    @SerializedName("type")
    private var mType: Int? = type
    @SerializedName("thumbnail")
    private var mThumbnail: String? = null
    @SerializedName("displayName")
    private var mDisplayName: String? = null
    @SerializedName("url")
    private var mUrl: String? = null
    @SerializedName("mediaSize")
    private var mMediaSize: MediaSize? = null

    /**
     * These read-only views can be null; changes go through the setters, which also accept null.
     */
    val fileName: String? get() = mFileName
    val type: Int? get() = mType
    val thumbnail: String? get() = mThumbnail
    val displayName: String? get() = mDisplayName
    val url: String? get() = mUrl
    val mediaSize: MediaSize? get() = mMediaSize

    fun setFileName(fileName: String?) {
        mFileName = fileName
    }

    fun setType(type: Int?) {
        mType = type
    }

    fun setThumbnail(thumbnail: String?) {
        mThumbnail = thumbnail
    }

    fun setDisplayName(displayName: String?) {
        mDisplayName = displayName
    }

    fun setUrl(url: String?) {
        mUrl = url
    }

    fun setMediaSize(mediaSize: MediaSize?) {
        mMediaSize = mediaSize
    }

    /**
     * Only the name and type are printed; the other fields are left out.
     */
    override fun toString(): String = "ServerAttachment<$mFileName, type $mType>"
}
