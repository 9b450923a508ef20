package de.mn77.lib.textstyler;

import de.mn77.base.data.Lib_Math;
import de.mn77.base.data.form.FormText;
import de.mn77.base.data.struct.I_Sequence;
import de.mn77.base.data.struct.list.I_List;
import de.mn77.base.data.struct.list.MList;
import de.mn77.base.data.struct.potlist.I_PotList;
import de.mn77.base.data.struct.potlist.PotList;

/**
 * A Text-styler allows to output in a styled form.
 * He works with a two-dimensional table, which has the length for each row and column added to it
 * becomes.
 */

public class TextStyler implements I_TextStyler {
	private final I_List<TS_Line>	lines;
	private boolean								border	= false;

	public TextStyler() {
		this.lines = new MList<>();
	}

	public static TextStyler neu() {
		return new TextStyler();
	}

	@Override
	public TS_Line newLine() {
		final TS_Line line = new TS_Line( this );
		this.lines.add( line );
		return line;
	}

	@Override
	public void addBorder() {
		this.border = true;
	}

	/**
	 * @return The result
	 */
	@Override
	public String get() {
		final I_PotList<Integer> bedarfe = new PotList<>();
		int breiteALL = 0;
		for( final TS_Line line : this.lines ) {
			final I_Sequence<Integer> hisBedarf = line.gBedarf();
			bedarfe.addRow( hisBedarf );
			breiteALL = Lib_Math.max( breiteALL, hisBedarf.size() );
		}

		// Bereichsbreite auffüllen ... damit auch jede Zeile einmal da ist in jedem Bereich!
		final I_List<Integer> breiteSPALTEN = new MList<>();
		for( int i = 1; i <= breiteALL; i++ )
			breiteSPALTEN.add( 0 );

		// Pad every row to the widest row so every column exists in each row.
		for( final I_Sequence<Integer> bedarf : bedarfe ) {
			while( bedarf.size() < breiteALL )
				((I_List<Integer>)bedarf).add( null );
		}

		// Jetzt müssen die NULL's innerhalb der Werte verteilt werden!
		for( final I_Sequence<Integer> hisBedarf : bedarfe ) {
			int last = 1;
			int nulling = 0;
			// A value followed by nulls is shared over itself and those nulls, rounded up, so the
			// shares never total less than the value. Example: 7,null gives 4,4; 9,null,null gives
			// 3,3,3.
			for( int nr = 1; nr <= hisBedarf.size(); nr++ ) {
				if( hisBedarf.get( nr ) == null ) nulling++;
				if( hisBedarf.get( nr ) == null && nr != hisBedarf.size() ) continue;

				if( nulling > 0 ) {
					final int value = hisBedarf.get( last );
					final int part = Lib_Math.roundUp( value / (nulling + 1d) );
					for( int nr2 = last; nr2 <= last + nulling; nr2++ )
						((I_List<Integer>)hisBedarf).set( nr2, part );
					nulling = 0;
				}
				last = nr;
			}
		}

		// Beanspruchte Bereichsbreite in der benötigten Zeile anpassen (wenn der Eintrag größer ist)
		for( final I_Sequence<Integer> hisBedarf : bedarfe ) {
			// Each column takes the largest share that any row needs.
			for( int i = 1; i <= hisBedarf.size(); i++ )
				breiteSPALTEN.set( i, Lib_Math.max( breiteSPALTEN.get( i ), hisBedarf.get( i ) ) );
		}

		// Breite aller

		int breiteGESAMT = 0;
		for( final int aufgebraucht : breiteSPALTEN )
			breiteGESAMT += aufgebraucht;

		final StringBuilder result = new StringBuilder();
		// The border lines are two chars wider than the columns, to match the "| " and " |" around
		// each row.
		if( this.border )
			result.append( "/" + FormText.sequence( '¯', breiteGESAMT + 2 ) + "\\\n" );
		for( int pos = 1; pos <= this.lines.size(); pos++ ) {
			// Rows are joined by '\n'; only a border adds a trailing newline.
			if( pos > 1 ) result.append( '\n' ); // Trenner
			final TS_Line line = this.lines.get( pos );
			result.append( this.border ? "| " + line.get( breiteSPALTEN ) + " |" : line.get( breiteSPALTEN ) );
		}
		if( this.border )
			result.append( "\n\\" + FormText.sequence( '_', breiteGESAMT + 2 ) + "/\n" );
		return result.toString();
	}

	@Override
	public String toString() {
		return this.get();
	}
}
