/*
 * Tells DiffUtil how to pair and compare WordHuntOption rows, so a list adapter rebinds an option
 * when its answered state changes.
 */
package com.elvevel.vsmartschool.modules.quiz.wordhunt

import androidx.recyclerview.widget.DiffUtil

import com.elvevel.comstraintlayoutflow.wordhunt.WordHuntOption

/**
 * Options match by their word; a found word (isAnswered) rebinds so its row turns blue.
 */
class WordHuntOptionDiffCallback : DiffUtil.ItemCallback<WordHuntOption>() {

    override fun areItemsTheSame(oldItem: WordHuntOption, newItem: WordHuntOption): Boolean {
        return oldItem.word == newItem.word
    }

    override fun areContentsTheSame(oldItem: WordHuntOption, newItem: WordHuntOption): Boolean {
        // Any pair that reaches this method already has matching words, so isAnswered decides the
        // result.
        return oldItem.word == newItem.word &&
                oldItem.isAnswered == newItem.isAnswered
    }
}
