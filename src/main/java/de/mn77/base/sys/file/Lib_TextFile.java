/*
 * Static helpers that read and write whole text files through RandomAccessFile. Each method opens
 * its own file, turns any failure into an Err_FileSys through Err.fsAccess and closes the file in
 * finally, where a close error is only shown, not thrown. The utf flag chooses between UTF-8 and a
 * one-byte-per-char form: reading casts each byte to a char, and writing with writeBytes keeps
 * only the low byte of each char.
 */
package de.mn77.base.sys.file;

import de.mn77.base.data.convert.ConvText;
import de.mn77.base.data.struct.I_Sequence;
import de.mn77.base.data.struct.list.I_List;
import de.mn77.base.data.struct.list.MList;
import de.mn77.base.error.Err;
import de.mn77.base.error.Err_FileSys;

import java.io.File;
import java.io.RandomAccessFile;

public class Lib_TextFile {

	/**
	 *
	 * @param file file to read from
	 * @param utf If true, the whole file is read as UTF-8 and split at line breaks. Else, the file is read line by line.
	 */
	public static I_List<String> readLines( final File file, final boolean utf ) throws Err_FileSys {
		if( utf ) {
			final String text = Lib_TextFile.read( file, true );
			return ConvText.toList( "\n", text );
		}

		final I_List<String> result = new MList<>();
		RandomAccessFile raf = null;
		try {
			raf = new RandomAccessFile( file, "r" );
			// Reading stops when the pointer reaches the length, so a trailing line break adds no
			// empty last line; readLine strips "\n", "\r" or "\r\n".
			while( raf.getFilePointer() < raf.length() ) {
				final String zeile = raf.readLine();
				result.add( zeile );
			}
			return result;
		}
		catch( final Exception err ) {
			throw Err.fsAccess( err );
		}
		finally {
			try {
				if( raf != null ) raf.close();
			}
			catch( final Exception e ) {
				Err.show( e, false );
			}
		}
	}

	public static I_List<String> readWords( final I_File file, final char[] delimiters ) throws Err_FileSys {
		final I_List<String> result = new MList<>();
		RandomAccessFile raf = null;
		try {
			raf = new RandomAccessFile( file.getFile(), "r" );
			String word = "";
			while( raf.getFilePointer() < raf.length() ) {
				// Every delimiter closes a word, so two in a row add an empty word: "a,,b" with
				// ',' gives "a", "", "b".
				final char c = (char)raf.readByte();
				boolean isDelimiter = false;
				for( final char tr : delimiters )
					if( tr == c ) {isDelimiter = true;break;}
				if( isDelimiter ) {
					result.add( word );
					word = "";
				}
				else word +=  c;
			}
			// A trailing word is added only if non-empty, so "a," gives just "a".
			if( word.length() > 0 ) result.add( word );
			return result;
		}
		catch( final Exception err ) {
			throw Err.fsAccess( err );
		}
		finally {
			try {
				if( raf != null ) raf.close();
			}
			catch( final Exception e ) {
				Err.show( e, false );
			}
		}
	}

	public static void addRow( final I_File file, final String s ) throws Err_FileSys {
		RandomAccessFile raf = null;
		try {
			raf = new RandomAccessFile( file.getFile(), "rw" );
			// Seeking to the end appends the row; "rw" mode creates the file when it is missing.
			raf.seek( raf.length() );
			raf.writeBytes( s + "\n" );
		}
		catch( final Exception err ) {
			throw Err.fsAccess( err );
		}
		finally {
			try {
				if( raf != null ) raf.close();
			}
			catch( final Exception e ) {
				Err.show( e, false );
			}
		}
	}

	public static String read( final File file, final boolean utf ) throws Err_FileSys {
		Err.ifNull( file );
		final StringBuilder sb = new StringBuilder();
		RandomAccessFile raf = null;
		try {
			raf = new RandomAccessFile( file, "r" );
			if( !utf )
				while( raf.getFilePointer() < raf.length() )
					sb.append( (char)raf.readByte() );
			else {
				// The whole file goes into one array whose size is the file length cast to int.
				final byte[] btr = new byte[(int)raf.length()];
				raf.readFully( btr );
				final String s = new String( btr, "UTF-8" );
				sb.append( s );
			}
		}
		catch( final Exception err ) {
			throw Err.fsAccess( err );
		}
		finally {
			try {
				if( raf != null ) raf.close();
			}
			catch( final Exception e ) {
				Err.show( e, false );
			}
		}
		return sb.toString();
	}

	/**
	 * Replaces existing content and creates missing file if needed.
	 */
	public static void set( final File file, final String s, final boolean utf ) throws Err_FileSys {
		RandomAccessFile raf = null;
		try {
			raf = new RandomAccessFile( file, "rw" );
			// Truncating first makes sure shorter new content leaves no tail of the old content.
			raf.setLength( 0 );
			if( utf ) raf.write( s.getBytes( "UTF-8" ) );
			else raf.writeBytes( s );
		}
		catch( final Exception err ) {
			throw Err.fsAccess( err, file, s );
		}
		finally {
			try {
				if( raf != null ) raf.close();
			}
			catch( final Exception e ) {
				Err.show( e, false );
			}
		}
	}

	/**
	 * Replaces existing content and creates missing file if needed.
	 */
	public static void set( final File file, final I_Sequence<String> lines, final boolean utf ) throws Err_FileSys {
		final StringBuilder sb = new StringBuilder();
		lines.forEach( s -> {
			sb.append( s + "\n" );
		} );
		// The last "\n" is dropped, so lines "a" and "b" are written as "a\nb", and an empty
		// sequence writes an empty file.
		if( sb.length() > 0 ) sb.deleteCharAt( sb.length() - 1 );
		Lib_TextFile.set( file, sb.toString(), utf );
	}

	/**
	 * Adds to end of file and creates missing file if needed.
	 */
	public static void add( final I_File file, final String s, final boolean utf ) throws Err_FileSys {
		RandomAccessFile raf = null;
		try {
			raf = new RandomAccessFile( file.getFile(), "rw" );
			// Unlike addRow, no line break is added after the text.
			raf.seek( raf.length() );
			if( utf ) raf.write( s.getBytes( "UTF-8" ) );
			else raf.writeBytes( s );
		}
		catch( final Exception err ) {
			throw Err.fsAccess( err, file, s );
		}
		finally {
			try {
				if( raf != null ) raf.close();
			}
			catch( final Exception e ) {
				Err.show( e, false );
			}
		}
	}

}
