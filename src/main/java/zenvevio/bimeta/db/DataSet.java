/*
 * Keeps DataTable objects in a public list in insertion order and finds them by position or by the
 * name each table reports.
 */
package zenvevio.bimeta.db;

import java.util.ArrayList;

public class DataSet {

	public ArrayList TableArray;

	public DataSet(){
		TableArray = new ArrayList();
	}

	public int getTableCount(){
		return TableArray.size();
	}

	/**
	 * A linear scan that returns the first table with an equal name, so later duplicates can't be
	 * reached by name. Returns null when no name matches.
	 */
	public DataTable get(String TableName) {

		for (int i = 0 ;i<TableArray.size() ; i++){
			DataTable dtTemp = (DataTable)TableArray.get(i);
			if ( dtTemp.getTableName().equals(TableName) ){
				return dtTemp;
			}
		}
		return null;
	}

	public DataTable get(int TableIndex){
		return (DataTable)TableArray.get(TableIndex);
	}

	public void add(int index, DataTable element){
		TableArray.add(index,element);
	}

	public void add(DataTable element){
		TableArray.add(element);
	}

	public int size(){
		return TableArray.size();
	}

}
