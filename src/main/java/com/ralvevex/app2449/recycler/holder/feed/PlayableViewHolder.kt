/*
 * Contract for feed rows that can start and stop playback on demand.
 */
package com.ralvevex.app2449.recycler.holder.feed

interface PlayableViewHolder {
    fun play()

    fun stop()
}
