/*
 * Binds a RouteHistory entity to an INSERT OR REPLACE statement for Room's insertion adapter,
 * copying its nine fields into the placeholders in column order.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import xyz.talvenor.liddhe.data.entity.RouteHistory;

public class RouteHistoryInsertAdapter extends EntityInsertionAdapter<RouteHistory>
{
	
	/**
	 * Creates an EntityInsertionAdapter that can insert the entity type T into the given database.
	 *
	 * @param database The database that will be used to insert items.
	 */
	public RouteHistoryInsertAdapter( final RouteHistoryDaoImpl daoImpl, RoomDatabase database )
	{
		super( database );
	}
	
	@Override
	public void bind( SupportSQLiteStatement stmt, RouteHistory value )
	{
		// Placeholder numbers follow the column list in createQuery; changing either side needs
		// the same change in the other.
		stmt.bindLong( 1, value.getId() );
		if( value.getUserId() == null )
		{
			stmt.bindNull( 2 );
		}
		else
		{
			stmt.bindString( 2, value.getUserId() );
		}
		
		if( value.getXName() == null )
		{
			stmt.bindNull( 3 );
		}
		else
		{
			stmt.bindString( 3, value.getXName() );
		}
		stmt.bindDouble( 4, value.getXLat() );
		stmt.bindDouble( 5, value.getXLng() );
		
		if( value.getYName() == null )
		{
			stmt.bindNull( 6 );
		}
		else
		{
			stmt.bindString( 6, value.getYName() );
		}
		stmt.bindDouble( 7, value.getYLat() );
		stmt.bindDouble( 8, value.getYLng() );
		stmt.bindLong( 9, value.getTime() );
		
	}
	
	@Override
	public String createQuery()
	{
		// nullif turns an id of 0 into NULL, so an unsaved entity lets SQLite pick the key when id
		// is an integer primary key; a nonzero id such as 5 replaces any existing row with id 5.
		return "INSERT OR REPLACE INTO `RouteHistory` (`id`,`userId`,`xName`,`xLat`,`xLng`,`yName`,`yLat`," +
				"`yLng`,`time`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
	}
	
	public RouteHistoryInsertAdapter( RoomDatabase database )
	{
		super( database );
	}
}
