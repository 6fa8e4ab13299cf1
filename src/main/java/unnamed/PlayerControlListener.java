/*
 * Links a LegacyPlayerControlView to its player in three ways: event flags trigger the view's
 * refresh methods, scrub callbacks update the position text and seek, and clicks on the view's
 * buttons call player commands. All state lives on the view, and this listener keeps only the
 * reference to it. onScrubStart sets the view's q0 flag and onScrubStop clears it, so the two
 * bracket each scrub. Seeking and click handling do nothing while the view's player field l0 is
 * null.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.media3.ui.LegacyPlayerControlView;

public final class PlayerControlListener implements ExoPlayerListener, ScrubListener, View.OnClickListener {
    public final LegacyPlayerControlView playerView;

    public PlayerControlListener(LegacyPlayerControlView legacyPlayerControlView) {
        this.playerView = legacyPlayerControlView;
    }

    @Override
    public final void onEvents(CacheKey3 cacheKey3) {
        // Each block tests the flags on its own, so one call can run several refreshes: events 4
        // or 5 run f(), and events 4, 5 or 7 run g().
        int[] events = {4, 5};
        EventFlags flags = cacheKey3.a;
        LegacyPlayerControlView legacyPlayerControlView = this.playerView;
        if (flags.a(events)) {
            int i = LegacyPlayerControlView.G0;
            legacyPlayerControlView.f();
        }
        if (flags.a(4, 5, 7)) {
            int i2 = LegacyPlayerControlView.G0;
            legacyPlayerControlView.g();
        }
        // Events 8 and 9 are tested as single bits directly on the underlying set.
        if (flags.a.get(8)) {
            int i3 = LegacyPlayerControlView.G0;
            legacyPlayerControlView.h();
        }
        if (flags.a.get(9)) {
            int i4 = LegacyPlayerControlView.G0;
            legacyPlayerControlView.i();
        }
        if (flags.a(8, 9, 11, 0, 13)) {
            int i5 = LegacyPlayerControlView.G0;
            legacyPlayerControlView.e();
        }
        if (flags.a(11, 0)) {
            int i6 = LegacyPlayerControlView.G0;
            legacyPlayerControlView.j();
        }
    }

    @Override
    public final void onScrubUpdate(long positionMs) {
        LegacyPlayerControlView legacyPlayerControlView = this.playerView;
        TextView textView = legacyPlayerControlView.O;
        // The position label is optional; when it is present, BundleUtils.I formats positionMs
        // using the view's Q and R fields.
        if (textView != null) {
            textView.setText(BundleUtils.I(legacyPlayerControlView.Q, legacyPlayerControlView.R, positionMs));
        }
    }

    @Override
    public final void onScrubStart(long positionMs) {
        LegacyPlayerControlView legacyPlayerControlView = this.playerView;
        // q0 stays true for the whole scrub, until onScrubStop resets it.
        legacyPlayerControlView.q0 = true;
        TextView textView = legacyPlayerControlView.O;
        if (textView != null) {
            textView.setText(BundleUtils.I(legacyPlayerControlView.Q, legacyPlayerControlView.R, positionMs));
        }
    }

    @Override
    public final void onScrubStop(long positionMs, boolean canceled) {
        LegacyPlayerControlView legacyPlayerControlView = this.playerView;
        int i = 0;
        legacyPlayerControlView.q0 = false;
        // A canceled scrub only clears q0 and does not seek.
        if (!canceled) {
            ctc player = legacyPlayerControlView.l0;
            if (player != null) {
                bwg timeline = player.L0();
                // When p0 is set and the timeline is not empty, positionMs counts across all
                // windows and is mapped to a window index plus an offset inside that window. With
                // windows of 3000 and 5000 ms and positionMs 4000: 4000 ≥ 3000 and window 0 is not
                // the last, so positionMs becomes 1000 and i becomes 1; 1000 < 5000, so the seek
                // targets window 1 at 1000 ms. A position past the end is clamped to the last
                // window's duration.
                if (legacyPlayerControlView.p0 && !timeline.p()) {
                    int windowCount = timeline.o();
                    while (true) {
                        long windowDurationMs = BundleUtils.q0(timeline.m(i, legacyPlayerControlView.T, 0L).l);
                        if (positionMs < windowDurationMs) {
                            break;
                        } else if (i == windowCount - 1) {
                            positionMs = windowDurationMs;
                            break;
                        } else {
                            positionMs -= windowDurationMs;
                            i++;
                        }
                    }
                } else {
                    // Otherwise the window index comes from player.B0() and positionMs is used
                    // unchanged.
                    i = player.B0();
                }
                player.s(i, positionMs);
                // After the seek, g() refreshes the view; this is the same method that events 4, 5
                // or 7 trigger.
                legacyPlayerControlView.g();
            }
        }
    }

    @Override
    public final void onClick(View view) {
        LegacyPlayerControlView legacyPlayerControlView = this.playerView;
        ctc player = legacyPlayerControlView.l0;
        if (player != null) {
            // Buttons are matched by identity against the view's fields; a view that matches none
            // of them does nothing.
            if (legacyPlayerControlView.v == view) {
                player.V0();
            } else if (legacyPlayerControlView.i == view) {
                player.g0();
            } else if (legacyPlayerControlView.B == view) {
                // The B button acts only when player.k() does not return 4.
                if (player.k() != 4) {
                    player.W0();
                }
            } else if (legacyPlayerControlView.I == view) {
                player.Y0();
            } else if (legacyPlayerControlView.w == view) {
                BundleUtils.N(player);
            } else if (legacyPlayerControlView.A == view) {
                BundleUtils.M(player);
            } else if (legacyPlayerControlView.K == view) {
                // The K button passes player.m() and the view's t0 to lp1.t and applies the result
                // through C0; the L button flips the value read by R0 and writes it back through
                // z.
                player.C0(lp1.t(player.m(), legacyPlayerControlView.t0));
            } else if (legacyPlayerControlView.L == view) {
                player.z(!player.R0());
            }
        }
    }
}
