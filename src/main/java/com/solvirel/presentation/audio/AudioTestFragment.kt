/*
 * Hosts an audio test screen that initializes its view model once in onCreate. In onCreateView it
 * forwards play, pause, forward and rewind clicks, and seek-bar releases, to that view model.
 */
package com.solvirel.presentation.audio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import audiotest.AudioTestViewModel

import databinding.FragmentAudioTestBinding

import viewmodel.FragmentViewModelDelegate

class AudioTestFragment : Fragment() {

    private val viewModel: AudioTestViewModel by FragmentViewModelDelegate(AudioTestViewModel::class)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.initialize()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent; the binding is not kept because it is only needed to attach
        // listeners.
        val binding = FragmentAudioTestBinding.inflate(inflater)

        binding.forwardButton.setOnClickListener {
            viewModel.onForwardClicked()
        }

        binding.rewindButton.setOnClickListener {
            viewModel.onRewindClicked()
        }

        binding.pauseButton.setOnClickListener {
            viewModel.onPauseClicked()
        }

        // Only the release is wired, so the view model seeks once per gesture with the final
        // fraction, and onSeek keeps its no-op default.
        binding.seekBar.onPressUp = {
            viewModel.seekTo(it)
        }

        binding.playButton.setOnClickListener {
            viewModel.onPlayClicked()
        }

        return binding.root
    }
}
