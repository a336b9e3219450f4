/*
 * Sorts values of one chosen type: compare picks a branch by the kind fixed at construction, casts
 * both arguments to that branch's type and returns a negative, zero or positive result. Kinds 0 to
 * 16 have their own branches, and any other kind takes the final file-name-prefix branch.
 */
package app.comparators

import android.view.View
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasuredItem
import androidx.compose.ui.node.LayoutNode
import androidx.media3.common.Format
import androidx.media3.datasource.cache.CacheSpan
import androidx.media3.exoplayer.dash.manifest.BaseUrl
import androidx.media3.exoplayer.hls.playlist.HlsMediaPlaylist
import androidx.media3.extractor.text.webvtt.WebvttCueInfo
import com.facebook.react.uimanager.ViewAtIndex
import com.facebook.react.uimanager.events.Event
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence
import com.swmansion.gesturehandler.core.GestureHandler
import com.swmansion.reanimated.layoutReanimation.SharedTransitionManager
import java.io.File
import net.lingala.zip4j.model.FileHeader

// Compares two objects whose type is selected by kind.
class KindComparator(val kind: Int) : Comparator<Any?> {

	/**
	 * Only kind 4 accepts nulls; in every other branch a null or wrongly typed argument makes the
	 * cast throw.
	 */
	override fun compare(o1: Any?, o2: Any?): Int {
		var result = 0


		result = when (kind) {
			0 -> {
				val a = o1 as WebvttCueInfo
				val b = o2 as WebvttCueInfo
				a.b.compareTo(b.b)
			}

			1 -> {
				var a = o1 as LayoutNode
				val b = o2 as LayoutNode

				val aDepth = a.q0.p.o0
				val bDepth = b.q0.p.o0

				if (aDepth == bDepth)
					a.w().compareTo(b.w())
				else
					aDepth.compareTo(bDepth)
			}

			2 -> {
				var a = o1 as Pair<Number, Number>
				val b = o2 as Pair<Number, Number>

				// Pairs are ordered by the span second minus first: (2, 5) against (1, 2) has
				// spans 3 and 1, which gives 2, so the wider pair sorts later.
				a.second.toInt() - a.first.toInt() - (b.second.toInt() - b.first.toInt())
			}

			3 -> {
				var a = o1 as FileHeader
				val b = o2 as FileHeader

				// Equal l gives 0 whatever x holds; otherwise x decides, and equal x values return
				// 1.
				if (a.l.equals(b.l)) 0 else if (a.x < b.x) -1 else 1
			}

			4 -> {
				val a = o1 as Event?
				val b = o2 as Event?

				if (a == null && b == null) 0 else if (a == null) -1 else if (b == null) 1 else {
					// Null events have already been placed first, so here both are non-null. The
					// Long difference is reduced to its sign, so timestamps 1000 and 900 give 1.
					var dT = a.getTimestampMs() - b.getTimestampMs()
					if (dT == 0L)
						0
					else if (dT >= 0) 1 else
						-1
				}
			}

			5 -> {
				val a = o1 as GestureHandler
				val b = o2 as GestureHandler
				val difference: Int

				// Handlers that share G, or share H, are ordered by F descending; otherwise G
				// comes first, then H, then neither. With a.F = 3 and b.F = 5 the difference is 2,
				// so b sorts first.
				difference = if ((a.G && b.G) || (a.H && b.H)) {
					b.F - a.F
				} else if (a.G) {
					-1
				} else if (b.G) {
					1
				} else if (a.H) {
					-1
				} else if (b.H) {
					1
				} else {
					0
				}
				Integer.signum(difference)
			}

			6 -> {
				val a = o1 as ViewAtIndex
				val b = o2 as ViewAtIndex
				a.b_2 - b.b_2
			}

			7 -> {
				val a = o1 as View
				val b = o2 as View
				SharedTransitionManager.b(a, b)
			}

			8 -> {
				val a = o1 as CacheSpan
				val b = o2 as CacheSpan
				val q = a.O - b.O
				// Ties on O fall back to CacheSpan's own compareTo.
				if (q == 0L) a.compareTo(b) else if (a.O < b.O) -1 else 1
			}

			9 -> {
				val a = o1 as BaseUrl
				val b = o2 as BaseUrl
				var c = a.c.compareTo(b.c)

				if (c == 0)
					a.b.compareTo(b.b)
				else
					c
			}

			10 -> {
				val a = o1 as HlsMediaPlaylist.ClientDefinedAttribute
				val b = o2 as HlsMediaPlaylist.ClientDefinedAttribute
				a.a.compareTo(b.a)
			}

			11 -> {
				val a = o1 as LazyLayoutMeasuredItem
				val b = o2 as LazyLayoutMeasuredItem
				a.index.compareTo(b.index)
			}

			12 -> {
				val a = o1 as Format
				val b = o2 as Format
				// Descending by j: 5 against 8 gives 3, so the 8 sorts first.
				b.j - a.j
			}

			13 -> {
				val a = o1 as Int
				val b = o2 as Int

				// NO_VALUE sorts before any real value: NO_VALUE against 5 gives -1, while 7
				// against 5 gives 2.
				if (a == Format.NO_VALUE) {
					if (b == Format.NO_VALUE) 0 else -1
				} else if (b == Format.NO_VALUE) 1 else a - b
			}

			14 -> {
				val a = o1 as File
				val b = o2 as File
				// Swapped arguments put the most recently modified file first; kind 16 swaps names
				// the same way for descending name order.
				b.lastModified().compareTo(a.lastModified())
			}

			15 -> {
				val a = o1 as CrashlyticsReport.CustomAttribute
				val b = o2 as CrashlyticsReport.CustomAttribute
				a.b().compareTo(b.b())
			}

			16 -> {
				val a = o1 as File
				val b = o2 as File
				b.getName().compareTo(a.getName())
			}

			else -> {
				val a = o1 as File
				val b = o2 as File
				// Only the first CrashlyticsReportPersistence.f characters of each name are
				// compared, so names sharing that prefix compare equal. A name shorter than the
				// prefix makes substring throw.
				a.getName().substring(0, CrashlyticsReportPersistence.f).compareTo(
					b.getName().substring(0, CrashlyticsReportPersistence.f)
				)
			}
		}

		return result
	}
}
