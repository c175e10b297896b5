package com.cr.compass.ffs.dbextract;

import com.cr.compass.ffs.FfsLog;
import com.cr.compass.ffs.extractinfo.InfoDescription;
import com.cr.compass.ffs.extractinfo.InfoRelatedObject;
import com.cr.compass.ffs.extractinfo.InfoRelation;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Extractor for the relation table, with group name "DBREL" and group id -1. selectOne caches its
 * instances in the static list below.
 */
public class FfsDbExtractDbRelTable extends FfsDbExtract {

    private static ArrayList<FfsDbExtractDbRelTable> objects = new ArrayList<FfsDbExtractDbRelTable>();

    public FfsDbExtractDbRelTable() {

        // Set the GroupId and GroupName of the Group in the
        // DbDescription table.

        setGroupId (-1);
        // selectOne finds the cached instance by this id, so every instance built here is given
        // -1.
        setGroupName ("DBREL");

        // Set the prefix of the database tables.

        setTableNamePrefix ("");
        // This runs last, after the group name and the empty prefix are set.
        initTableName ();

    } // end constructor

    ///////////////////////////////////////////////////
    //
    // Methods used to extract data.
    //
    ///////////////////////////////////////////////////

    StringBuilder createSqlAnyAttributes (InfoDescription descr,
        String language) {

        // Builds one SELECT over every related object that has a non-empty value. It returns null
        // if a relation has no object list or if no object adds a condition.
        ArrayList infoRelations = null;
        StringBuilder sqlAnyAttributes = null;
        Iterator relIter = null;
        InfoRelation rel = null;
        String relName = null;
        ArrayList objsArray = null;
        Iterator objsIter = null;
        InfoRelatedObject obj = null;
        String objValue = null;
        int countRelOrObj = 0;
        String dbRelAttribute = null;
              
        // Get all Relations of this description.

        infoRelations = descr.getInfoRelations ();
        relIter = infoRelations.iterator ();

        // Create StringBuilder to collect the SQL statement.

        sqlAnyAttributes = new StringBuilder ();
        // For example, a language of " de " becomes "de_Name" before buildName is
        // applied.
        dbRelAttribute = language.trim () + 
                         "_Name"; 
        dbRelAttribute = buildName (dbRelAttribute);

        // The result of the SQL statement should look like this:
        // SELECT DBRelTypeName, Relation_ID, <language>_Name
        // FROM table
        // WHERE ( DBRelTypeName=<rel.getName()> AND Relation_ID=<obj.getValue()> )
        //    OR ( DBRelTypeName=<rel.getName()> AND Relation_ID=<obj.getValue()> )
        // ORDER BY Relation_ID

        sqlAnyAttributes.append ("SELECT"); // returns DBRelTypeName, Relation_ID, Language_Name
        sqlAnyAttributes.append (" " + buildName("DBRelTypeName") + 
                                 ", " + buildName("Relation_ID") + 
                                 ", " + dbRelAttribute);

        // Now append the name of the table which holds the information.

        sqlAnyAttributes.append (" FROM " + getTableName().toString ()); 

        // Fill the columns of the SQL statement that follows the WHERE clause.

        while (relIter.hasNext ()) {
            rel = (InfoRelation) relIter.next ();
            relName = rel.getName ();
            objsArray = rel.getInfoRelatedObjects ();
            // A relation without an object list drops the whole statement, even if earlier
            // relations already added conditions.
            if (objsArray == null) {
                sqlAnyAttributes = null;
                break;
            }
            objsIter = objsArray.iterator ();
        
            while (objsIter.hasNext ()) { // objsIter object loop
                obj = (InfoRelatedObject) objsIter.next ();
                objValue = obj.getValue();
                // An object with an empty value gets an empty name and adds no condition. getValue
                // must not return null here, or this line throws.
                if (objValue.equalsIgnoreCase ("")) {
                    obj.setName ("");
                    continue;
                }
        
                countRelOrObj++;
                // The first counted object opens the WHERE clause and later ones join with OR. Two
                // objects give "WHERE (..) OR (..)".
                if (countRelOrObj == 1) {
                    sqlAnyAttributes.append (" WHERE");
                } else {
                    sqlAnyAttributes.append (" OR");
                }
                sqlAnyAttributes.append (" (" +
                                         buildName ("DBRelTypeName") + 
                                         " = '" + escapeSql (relName) + "'");
                sqlAnyAttributes.append (" AND " +
                                         buildName ("Relation_ID") + 
                                         " = '" + escapeSql (objValue) + "'" + ")");
        
            } // end objsIter while loop
            
        } // end rel while loop

        // If the builder was dropped by the break above, ORDER BY is skipped.
        if (sqlAnyAttributes != null) {
            sqlAnyAttributes.append (" ORDER BY " + 
                                     buildName ("Relation_ID"));
        }

        // Without any condition the SELECT would read the whole table, so the caller gets null
        // instead.
        if (countRelOrObj == 0) {
            sqlAnyAttributes = null; // SQL statement does not make any sense
        }
        
        return (sqlAnyAttributes);

    } // end createSqlAnyAttributes

    // Doubles single quotes so a value can be used inside a quoted SQL literal.
    private static String escapeSql (String value) {
        return (value == null ? null : value.replace ("'", "''"));
    }

    ///////////////////////////////////////////////////

    void evaluateResultSetAny (ResultSet resSet, 
        InfoDescription infoDescription) {

        // Reads rows of (relation name, relation id, name) in the column order of
        // createSqlAnyAttributes. It writes each name onto every related object whose relation
        // name and value match.
        ArrayList infoRelations = null;
        Iterator infoRelationIter = null;
        String resIdName = null;
        Iterator infoObjectIter = null;
        InfoRelation infoRelation = null;
        InfoRelatedObject infoRelObject = null;
        String relName = null;
        String relObject_Name = null;

        try {

            infoRelations = infoDescription.getInfoRelations ();
            while (resSet.next () == true) {
                relName = resSet.getString (1);
                // All three columns are trimmed, so a NULL column value throws
                // NullPointerException.
                relName = relName.trim ();
                relObject_Name = resSet.getString (2);
                relObject_Name = relObject_Name.trim ();
                resIdName = resSet.getString (3);
                resIdName = resIdName.trim ();
                // The relation iterator is rebuilt for each row, so every row is compared against
                // every object.
                infoRelationIter = infoRelations.iterator ();
                while (infoRelationIter.hasNext ()) {
                    infoRelation = (InfoRelation) infoRelationIter.next ();
                    infoObjectIter = infoRelation.getInfoRelatedObjects ().iterator ();
                    while (infoObjectIter.hasNext ()) {
                        infoRelObject  = (InfoRelatedObject) infoObjectIter.next ();
                        // Both comparisons ignore case. The break leaves only the object loop, so
                        // later relations with the same name and value are still checked.
                        if (infoRelation.getName ().equalsIgnoreCase (relName) &&
                            infoRelObject.getValue ().equalsIgnoreCase (relObject_Name)) {
                            infoRelObject.setName (resIdName);
                            FfsLog.log (40, infoRelObject.toXml().toString());
                            break;
                        }
                    }
                }
            }

        } catch (SQLException sqlExc) {
            // The method declares no throws, so FfsSqlException must be unchecked. The error is
            // logged before it is rethrown.
            FfsSqlException e = new FfsSqlException ("evaluateResultSetOneAttribute: ", sqlExc);
            FfsLog.exception (e);
            throw (e);
        }
        
        return;

    } // end evaluateResultSetAny

    ///////////////////////////////////////////////////
    //
    // Factory method.
    //
    ///////////////////////////////////////////////////

    static FfsDbExtractDbRelTable selectOne () {

        // Returns the cached instance with group id -1, or creates one and caches it.
        FfsDbExtractDbRelTable dbExDbRelTbl = null;
        FfsDbExtractDbRelTable searchElem = null;
        boolean elemFound = false;

        // Search for an FfsDbExtractDbRelTable with the group id -1.
        // If there is one return it. If not, create a new one, put it
        // into the 'objects' array and return it.

        for (Iterator iterator = objects.iterator(); iterator.hasNext(); ) {
            searchElem = (FfsDbExtractDbRelTable) iterator.next ();
            if (searchElem.getGroupId () == -1) {
                elemFound = true;
                break;
            }
        }

        if (elemFound == true) {
            dbExDbRelTbl = searchElem;
        } else {
            dbExDbRelTbl = new FfsDbExtractDbRelTable ();
            objects.add (dbExDbRelTbl);
        }

        return (dbExDbRelTbl);

    } // end selectOne

}
