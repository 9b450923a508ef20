/*
 * Records one output line's l, c, r, tc and t calls in order, and each call returns the line for
 * chaining. gBedarf() splits the entries into fields at each tab and inserts null slots for
 * skipped tab numbers. It returns each field's needed width. get(breiten) uses the fields built by
 * gBedarf(), so it must come after it. It renders each field at its column width, and a null
 * slot's width goes to the nearest field before it.
 */
package de.mn77.lib.textstyler;

import de.mn77.base.data.group.Group2;
import de.mn77.base.data.struct.I_Sequence;
import de.mn77.base.data.struct.list.I_List;
import de.mn77.base.data.struct.list.MList;
import de.mn77.base.data.struct.table.type.TypeTable2;
import de.mn77.base.error.Err;

/**
 * Eine Zeile im Dokument
 */
public class TS_Line {
	private final TextStyler									td;
	private final TypeTable2<TS_CONSTANTS, String>	content;
	/**
	 * Stays null until gBedarf() runs. Index 1 holds the part before the first tab.
	 */
	private I_List<TS_Field>									puffer_bereiche;
	/**
	 * The tab number a plain t() call takes next.
	 */
	private int																nextTab	= 1;

	public TS_Line( final TextStyler td ) {
		this.td = td;
		this.content = new TypeTable2<>( TS_CONSTANTS.class, String.class );
	}

	/**
	 * Left position
	 */
	public TS_Line l( final String text ) {
		Err.ifNull( text );
		this.content.add( TS_CONSTANTS.LEFT, text );
		return this;
	}

	/**
	 * Right position
	 */
	public TS_Line r( final String text ) {
		Err.ifNull( text );
		this.content.add( TS_CONSTANTS.RIGHT, text );
		return this;
	}

	/**
	 * Center position
	 */
	public TS_Line c( final String text ) {
		Err.ifNull( text );
		this.content.add( TS_CONSTANTS.CENTER, text );
		return this;
	}

	/**
	 * Fill the free space with this char
	 */
	public TS_Line tc( final char c ) {
		this.content.add( TS_CONSTANTS.FILL, "" + c );
		return this;
	}

	/**
	 * Tab
	 */
	public TS_Line t( final int... nr ) {
		// Takes zero or one tab number.
		Err.ifOutOfBounds( 0, 1, nr.length );
		final int tab = nr.length == 1 ? nr[0] : this.nextTab;
		// The tab is checked against nextTab, and nextTab then moves past it, so later tabs follow
		// this one.
		Err.ifToSmall( this.nextTab, tab );
		this.nextTab = tab + 1;
		this.content.add( TS_CONSTANTS.TAB, "" + tab );
		return this;
	}

	/**
	 * Recht-Trennung-Links
	 * z.B. für Datum / Uhrzeit
	 */
	public TS_Line rtl( final String text, final char delimiter, final int... nr ) {
		Err.ifNull( text );
		// Splits at the first delimiter: "12:30" with ':' puts "12" right-aligned before the tab
		// and ":30" left-aligned after it, so the delimiter stays with the second part.
		if( text.indexOf( delimiter ) == -1 ) Err.invalid( "Text contains no delimiter. But it is needed!" );
		final String r = text.substring( 0, text.indexOf( delimiter ) );
		final String l = text.substring( text.indexOf( delimiter ), text.length() );
		this.r( r );
		this.t( nr );
		this.l( l );
		return this;
	}

	/**
	 * @return The rxt-Designer from this line
	 */
	public TextStyler gDesigner() {
		return this.td;
	}

	/**
	 * @return Die einzelnen Zeilengrößen auf die sie gerne hätte
	 */
	public I_Sequence<Integer> gBedarf() {
		// Rebuilt on each call, which drops fields from any earlier call.
		this.puffer_bereiche = new MList<>();
		TS_Field akt_bereich = new TS_Field();
		this.puffer_bereiche.add( akt_bereich );
		int naechste_flucht = 1; // Zählt mit

		for( final Group2<TS_CONSTANTS, String>g : this.content ) {
			if( g.g1() == TS_CONSTANTS.LEFT ) akt_bereich.left( g.g2() );
			if( g.g1() == TS_CONSTANTS.CENTER ) akt_bereich.center( g.g2() );
			if( g.g1() == TS_CONSTANTS.RIGHT ) akt_bereich.right( g.g2() );
			if( g.g1() == TS_CONSTANTS.FILL ) akt_bereich.fill( g.g2().charAt( 0 ) );
			if( g.g1() == TS_CONSTANTS.TAB ) {
				final int fluchtnr = Integer.parseInt( g.g2() );
				// Fills skipped tab numbers with null slots. A first t(3) adds nulls for 1 and 2,
				// then the new field, and the counter ends at 4.
				for( ; naechste_flucht < fluchtnr; naechste_flucht++ )
					this.puffer_bereiche.add( null );
				this.puffer_bereiche.add( akt_bereich = new TS_Field() );
				naechste_flucht++;
			}
		}
		final I_List<Integer> result = new MList<>();
		for( final TS_Field bereich : this.puffer_bereiche ) {
			// A null slot stays null here. TextStyler later spreads the neighbouring width over
			// it.
			result.add( bereich == null ? null : bereich.needed() );
		}
		return result;
	}

	/**
	 * Gibt die Zeile mit Bereichbreiten aus
	 */
	public String get( final I_Sequence<Integer> breiten ) {
		Err.ifToSmall( this.puffer_bereiche.size(), breiten.size() );

		// Pads with null slots so both lists have the same length.
		while( this.puffer_bereiche.size() < breiten.size() )
			this.puffer_bereiche.add( null );

		final I_List<Integer> breiten2 = new MList<>();
		int letzter = 1;
		for( int bnr = 1; bnr <= this.puffer_bereiche.size(); bnr++ ) {
			// A null slot adds its width to the last real field and keeps a 0 so the indices stay
			// aligned: fields [A, null, B] with widths [5,3,4] give [8,0,4]. Index 1 is never null
			// after gBedarf(), so letzter always points at a field.
			if( this.puffer_bereiche.get( bnr ) == null ) {
				breiten2.set( letzter, breiten2.get( letzter ) + breiten.get( bnr ) );
				breiten2.add( 0 );
			}
			else {
				breiten2.add( breiten.get( bnr ) );
				letzter = bnr;
			}
		}

		final StringBuilder sb = new StringBuilder();
		for( int bnr = 1; bnr <= this.puffer_bereiche.size(); bnr++ ) {
			final TS_Field bereich = this.puffer_bereiche.get( bnr );
			if( bereich != null ) {
				// Null slots add no text, because their width is already part of the field before
				// them.
				sb.append( bereich.get( breiten2.get( bnr ) ) );
			}
		}
		return sb.toString();
	}
}
