/*
 * Collects left, center and right text pieces and fill characters for one column, measures the
 * width they need, and renders them padded to a given width. needed() must run before get(),
 * because get() checks the wanted width against the value that needed() stored. In get(), the
 * current fill character joins pieces that share a position. A fill set before any center or right
 * piece pads the left gap, and one set before any right piece pads the right gap.
 */
package de.mn77.lib.textstyler;

import de.mn77.base.data.Lib_Math;
import de.mn77.base.data.form.FormText;
import de.mn77.base.data.group.Group2;
import de.mn77.base.data.struct.list.I_List;
import de.mn77.base.data.struct.list.MList;
import de.mn77.base.error.Err;

public class TS_Field {
	/**
	 * Pieces are kept in call order. A fill character is stored as a one-char string.
	 */
	private final I_List<Group2<TS_CONSTANTS, String>>	content		= new MList<>();
	private int buffer_needed;


	public void left( final String text ) {
		this.content.add( new Group2<>( TS_CONSTANTS.LEFT, text ) );
	}

	public void center( final String text ) {
		this.content.add( new Group2<>( TS_CONSTANTS.CENTER, text ) );
	}

	public void right( final String text ) {
		this.content.add( new Group2<>( TS_CONSTANTS.RIGHT, text ) );
	}

	public void fill( final char c ) {
		this.content.add( new Group2<>( TS_CONSTANTS.FILL, "" + c ) );
	}


	/**
	 * Pieces in one position are counted with one separator between them, so left "ab","c" gives l
	 * = 2+1+1 = 4.
	 */
	public int needed() {
		int l = 0;
		int m = 0;
		int r = 0;

		for( final Group2<TS_CONSTANTS, String>g : this.content ) {
			if( g.g1() == TS_CONSTANTS.LEFT ) {
				if( l > 0 ) l++;
				l += g.g2().length();
			}
			if( g.g1() == TS_CONSTANTS.CENTER ) {
				if( m > 0 ) m++;
				m += g.g2().length();
			}
			if( g.g1() == TS_CONSTANTS.RIGHT ) {
				if( r > 0 ) r++;
				r += g.g2().length();
			}
		}

		final int a = Lib_Math.max( l, r );
		final int flm = m > 0 ? 1 : 0;
		final int fmr = l > 0 || m > 0 ? 1 : 0;
		// With a center part both outer sides take the wider width, which keeps the center
		// centered: l=4, m=3, r=0 gives 4+1+3+1+4 = 13. Without one, l=4, r=2 gives 4+0+0+1+2 = 7.
		final int needs = m > 0 ? a + flm + m + fmr + a : l + flm + m + fmr + r;
		this.buffer_needed = needs;
		return needs;
	}

	public String get( final int wantedWith ) {
		Err.ifToSmall( this.buffer_needed, wantedWith );

		String l = "";
		String m = "";
		String r = "";
		int lz = 0;
		int mz = 0;
		int rz = 0;
		char cur_fill = ' ';
		char fill_right = ' ';
		char fill_left = ' ';

		for( final Group2<TS_CONSTANTS, String>g : this.content ) {
			if( g.g1() == TS_CONSTANTS.LEFT ) {
				// Order rule: every left piece must come before any center or right piece, and
				// every center piece before any right piece.
				if( mz > 0 || rz > 0 ) Err.invalid( "Left after Center or Right" );
				if( lz > 0 ) l += cur_fill;
				l += g.g2();
				lz++;
			}
			if( g.g1() == TS_CONSTANTS.CENTER ) {
				if( rz > 0 ) Err.invalid( "Center after Right" );
				if( mz > 0 ) m += cur_fill;
				m += g.g2();
				mz++;
			}
			if( g.g1() == TS_CONSTANTS.RIGHT ) {
				if( rz > 0 ) r += cur_fill;
				r += g.g2();
				rz++;
			}
			if( g.g1() == TS_CONSTANTS.FILL ) {
				cur_fill = g.g2().charAt( 0 );
				if( mz == 0 && rz == 0 ) fill_left = cur_fill;
				if( rz == 0 ) fill_right = cur_fill;
			}
		}
		// Without a center part there is only one gap, so it uses the left fill.
		if( mz == 0 ) fill_right = fill_left; // Ersetzt den Eintrag bei fill

		final int rem, remL;
		int remR;
		// Both sides are padded out to the wider outer part before the rest is split: width 15, l
		// "ab", m "xyz", r "" gives rem 8, remL 4, remR 6.
		if( m.length() > 0 ) {
			final int outside = Math.max( l.length(), r.length() );
			rem = wantedWith - 2 * outside - m.length();
			remL = outside - l.length() + rem / 2;
			remR = outside - r.length() + rem / 2;
		}
		else {
			rem = wantedWith - l.length() - r.length() - m.length();
			remL = rem / 2;
			remR = rem / 2;
		}

		// An odd remainder puts the extra character on the right, for example rem 5 gives 2 left
		// and 3 right.
		if( !Lib_Math.isEven( rem ) ) remR++;

		return l + FormText.sequence( fill_left, remL ) + m + FormText.sequence( fill_right, remR ) + r;
	}
}
