/*
 * Builds SQL text that reads one group's extract table and maps the JDBC rows back onto
 * InfoDescription attributes, joins and relations, onto FfsDbExTypeName values and onto count
 * results. Instances are cached per group id or group name plus language in a static list, and
 * selectOne returns the cached one or creates a new one. Each create method pairs with an evaluate
 * method that expects its column layout: Id in column 1, the key column in column 2 and data
 * columns from column 3 on. The class only builds strings and reads ResultSets it is given. SQL
 * and null-pointer failures are wrapped in FfsSqlException, logged and rethrown.
 */
package com.cr.compass.ffs.dbextract;

import com.cr.compass.ffs.FfsLog;
import com.cr.compass.ffs.extractinfo.InfoAttribute;
import com.cr.compass.ffs.extractinfo.InfoDescription;
import com.cr.compass.ffs.extractinfo.InfoJoin;
import com.cr.compass.ffs.extractinfo.InfoRelatedObject;
import com.cr.compass.ffs.extractinfo.InfoRelation;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;
import java.util.StringTokenizer;

/**
 * Each instance is bound to one group and one language, and caches the two prepared-statement
 * strings built from them.
 */
class FfsDbExtractTable extends FfsDbExtract 
{
   // Fields
   private static ArrayList<FfsDbExtractTable> objects = new ArrayList<FfsDbExtractTable>();     
   /**
    * The evaluate methods replace a column equal to EMPTY_DBEXTRACT_VALUE (compared ignoring case)
    * with EMPTY_VALUE, and RELATION_DELIMITER splits a relation column into several related
    * objects.
    */
   private static final String EMPTY_DBEXTRACT_VALUE = FfsDbExtractConstants.EMPTY_DBEXTRACT_VALUE;
   private static final String EMPTY_VALUE = "";
   private static final String RELATION_DELIMITER = FfsDbExtractConstants.RELATION_DELIMITER;
   
   // Selects
   private String prepStmtCountSQL             = null;
   /**
    * Both statement strings start null and are filled by initPreparedStatements during
    * construction; its null checks keep a string that is already set.
    */
   private String prepStmtSelectOneTechSQL     = null;
   
   //==================================================================================================================
   //
   // Constructor
   //
   //==================================================================================================================
   private FfsDbExtractTable(int groupId, String language) 
   {  
      // The order is required: initPreparedStatements reads the group id, the language and the
      // table name, so all of them must be set before it runs.
      setGroupId(groupId);
      setGroupName(FfsDbDescriptionManager.selectGroupName(groupId));
      setTableNamePrefix(EMPTY_VALUE);     
      initTableName();    
      setLanguage(language);  
      initPreparedStatements(); 
   }
   
   private FfsDbExtractTable(String groupName, String language) 
   {  
      // -1 marks an instance created by name; that value is still passed to the key-attribute
      // lookup in initPreparedStatements.
      setGroupId(-1);
      setGroupName(groupName);
      setTableNamePrefix(EMPTY_VALUE);     
      initTableName();    
      setLanguage(language);  
      initPreparedStatements(); 
   }
   
   //==================================================================================================================
   //
   // Methods (SQL)
   //  
   //==================================================================================================================
   StringBuilder createSqlAnyAttributes(String keyId, String keyValue, InfoDescription infoDescription)
   {
      // Example with keyId "Code", keyValue "it's" and attributes A and B: SELECT buildName(Id),
      // buildName(Code), buildName(A), buildName(B) FROM table WHERE buildName(Code)= 'it''s'
      // ORDER BY buildName(Id).
      StringBuilder sb            = null;
      StringBuilder sqlFromClause = null;
      StringBuilder sqlWhere      = null;
      
      // build SELECT ... [FROM] clause
      sb = createSqlSelectId(keyId);
         
      // build Attribute(s)
      ArrayList<InfoAttribute> list =  infoDescription.getInfoAttributes();
      Iterator itr = list.iterator();
      while (itr.hasNext()) 
      {
         InfoAttribute infoAttribute = (InfoAttribute) itr.next();
         // Attribute columns follow list order, and evaluateResultSetAnyAttributes reads them back
         // in that same order starting at column 3.
         sb.append(", " + buildName(infoAttribute.getName())) ; 
      }
    
      // Build [FROM ...]
      sqlFromClause = new StringBuilder();
      sqlFromClause.append(" FROM " + getTableName().toString());
      sb.append(sqlFromClause);
      
      // With a null key no WHERE clause is added, so every row of the table is selected.
      if (keyId != null)
      {
         sqlWhere = new StringBuilder();  
         
         // keyValue is escaped and quoted as text; a null keyValue is concatenated as the four
         // letters null inside the quotes.
         sqlWhere.append(" WHERE " + buildName(keyId) + "= '" + escapeSqlValue(keyValue) + "'");
         sb.append(sqlWhere);
      }  
 
      // A stable Id order is what lets the evaluate methods skip rows by offsetRow.
      sb.append(" ORDER BY " + buildName("Id"));
      
      return sb;
   }
   
   // build SQL to retrieve "join data" (attached to group or subgroup)
   StringBuilder createSqlAnyJoin(String keyId, String keyValue, InfoDescription infoDescription)
   {
      // Same shape as createSqlAnyAttributes, but the data columns are the join names, read back
      // by evaluateResultSetAnyJoin.
      StringBuilder sb            = null;
      StringBuilder sqlFromClause = null;
      StringBuilder sqlWhere      = null;
      
      // build SELECT ... [FROM] clause
      sb = createSqlSelectId(keyId);
         
      // build Join(s)
      ArrayList<InfoJoin> list =  infoDescription.getInfoJoins();
      Iterator itr = list.iterator();
      while (itr.hasNext()) 
      {
         InfoJoin infoJoin = (InfoJoin) itr.next();
         sb.append(", " + buildName(infoJoin.getName())) ; 
      }
    
      
      // Build [FROM ...]
      sqlFromClause = new StringBuilder();
      sqlFromClause.append(" FROM " + getTableName().toString());
      sb.append(sqlFromClause);
      
      if (keyId != null)
      {
         sqlWhere = new StringBuilder();  
         
         sqlWhere.append(" WHERE " + buildName(keyId) + "= '" + escapeSqlValue(keyValue) + "'");
         sb.append(sqlWhere);
      }  

      // order by Id
      sb.append(" ORDER BY " + buildName("Id"));
      
      return sb;
   }   
   
   // build SQL to retrieve a relation of a (sub)group to other (sub)groups 
   StringBuilder createSqlAnyRelation(String keyId, String keyValue, InfoDescription infoDescription)
   {
      StringBuilder sb            = null;
      StringBuilder sqlFromClause = null;
      StringBuilder sqlWhere      = null;
      
      // build SELECT ... [FROM] clause
      sb = createSqlSelectId(keyId);
         
      // build Relation(s)
      try
      {
         // A NullPointerException while walking the relations, such as one from a null relation
         // list, is turned into an FfsSqlException.
         ArrayList<InfoRelation> list =  infoDescription.getInfoRelations();
         Iterator itr = list.iterator();
         while (itr.hasNext()) 
         {
            InfoRelation infoRelation = (InfoRelation) itr.next();
            sb.append(", " + buildName(infoRelation.getName())) ; 
         }
      }
      catch (java.lang.NullPointerException ex)
      {
         FfsSqlException cre = new FfsSqlException("createSqlOneRelation: InfoRelation is empty.", ex);
         FfsLog.exception(cre);                
         throw cre;          
         
      }
    
      // Build [FROM ...]
      sqlFromClause = new StringBuilder();
      sqlFromClause.append(" FROM " + getTableName().toString());
      sb.append(sqlFromClause);
      
      if (keyId != null)
      {
         sqlWhere = new StringBuilder();  
         
         sqlWhere.append(" WHERE " + buildName(keyId) + "= '" + escapeSqlValue(keyValue) + "'");
         sb.append(sqlWhere);
      }  
 
      // order by Id
      sb.append(" ORDER BY " + buildName("Id"));
      
      return sb;
   }   
   
   /**
    * Example with language " DE " and keyId "Code": SELECT buildName(Id), buildName(DE_Name),
    * buildName(Code) FROM table ORDER BY buildName(Id), buildName(DE_Name); a key of "ID" in any
    * case adds no third column, because Id is already column 1.
    */
   StringBuilder createSqlAnyTech(String keyId, String language)
   {
      StringBuilder sb            = null;
      
      sb = new StringBuilder();  
      sb.append("SELECT");  
         
      //====================================================================================
      // Buld key data
      // ===================================================================================      
      // Id
      sb.append(" " + buildName("Id"));
      
      // Name
      sb.append(", " + buildName(language.trim() + "_Name"));         
      
      // KEY-ID
      if ((keyId != null) &&  !keyId.equalsIgnoreCase("id"))
      {
         // When this column is added, evaluateResultSetAnyTech must be called with isKeyId true so
         // that it reads column 3.
         sb.append(", " + buildName(keyId));  
      }        
      
      // Build [FROM ...]  
      sb.append(" FROM " + getTableName().toString());   
            
      // Order by
      sb.append(" ORDER BY " + buildName("Id") + ", " + buildName(language.trim() + "_Name")) ;
         
      return sb;
   }   
   
   // build SQL to retrieve a group object
   StringBuilder createSqlOne(int technicalObjectId, String language)
   {
      // The id is inserted as an unquoted number; the result is read by evaluateResultSetOne,
      // which uses column 1 for the Id and column 2 for the name.
      StringBuilder sb        = null;
      
      sb = new StringBuilder();

      //====================================================================================
      // Build SELECT data
      // ===================================================================================
      sb.append("SELECT");  
         
      // Id
      sb.append(" " + buildName("Id"));

      // Name
      sb.append(", " + buildName(language.trim() + "_Name"));            

      // FROM CLAUSE
      sb.append(" FROM " + getTableName().toString());
      
      // WHERE CLAUSE
      sb.append(" WHERE " + buildName("Id") + " = " + technicalObjectId);
                     
      // Order by
      sb.append(" ORDER BY " + buildName("Id")) ;

      return sb;
   }   

   private StringBuilder createSqlSelectId(String keyId)
   {
      // A key equal to "Id" in any case, or a null key, yields only the Id column. Any other key
      // becomes column 2, which the evaluate methods compare with keyValue.
      StringBuilder sb = new StringBuilder();  
      
      // SELECT ... [FROM] clause
      if (keyId != null)
      {
         if (keyId.equalsIgnoreCase("Id"))
         {
            sb.append("SELECT " + buildName("Id")); 
         }
         else
         {                     
            sb.append("SELECT " + buildName("Id") + ", " + buildName(keyId));   
         }
      }
      else
      {
         sb.append("SELECT " + buildName("Id")); 
      }      
      return sb;         
   }
   
   StringBuilder createSqlSelectCountId(String keyId, String keyValue)
   {
      // Unlike the other builders, the WHERE clause is always added, so keyId must name a column;
      // evaluateResultSetCountAndMax reads the count from column 1 and the highest Id from column
      // 2.
      StringBuilder sb        = null;
      
      sb = new StringBuilder();

      //====================================================================================
      // Build SELECT data
      // ===================================================================================
      sb.append("SELECT count(*), MAX(Id)");  
      
      // FROM Clause
      sb.append(" FROM " + getTableName().toString());
     
      // WHERE clause
      sb.append(" WHERE " + buildName(keyId));
      sb.append(" = '" + escapeSqlValue(keyValue) + "'");  
           
      return sb;
   }   
   
   // doubles single quotes so a value cannot end the SQL string literal
   private static String escapeSqlValue(String value)
   {
      // A null value stays null, so callers concatenating the result get the text null.
      if (value == null)
      {
         return null;
      }
      return value.replace("'", "''");
   }
   
   //=============================
   // evaluateResultSet
   //=============================
   void evaluateResultSetAnyAttributes(ResultSet rs, String keyValue, InfoDescription infoDescription, int offsetRow)
   {
      // Expects the layout of createSqlAnyAttributes with a key other than Id: column 2 holds the
      // key and columns 3 and up hold the attributes in list order.
      String value                  = null; 
      int columnNo                  = 0;

      try
      {            
         /* I. Select order by Id must evaluated
          *  
          * 1. Jump over Rows for which you no more Params exits
          * 
          * 2. Take always the next row because there is only one row due
          *    to keyXX = value (unique) 
          */
         
         // jump rows
         for (int r = 0; r < offsetRow; r++)
         {
            // The result of next() is ignored, so an offset past the last row simply leaves the
            // following next() returning false.
            rs.next();
         }
         
         // Example: offsetRow 2 skips the first two rows in Id order and evaluates the third. No
         // row means no attribute is changed.
         if (rs.next())
         {
            // A key that does not match (trimmed, ignoring case) leaves every attribute untouched
            // without an error.
            if (keyValue.equalsIgnoreCase(rs.getString(2).trim()))                                        
            {           
               // attributes
               ArrayList<InfoAttribute> list =  infoDescription.getInfoAttributes();
               Iterator itr = list.iterator();
               columnNo = 3;
               while (itr.hasNext()) 
               {
                  // A SQL NULL in an attribute column makes trim() throw a NullPointerException,
                  // which is caught below and rethrown as FfsSqlException.
                  value = rs.getString(columnNo).trim();
                  
                  InfoAttribute infoAttribute = (InfoAttribute) itr.next();
   
                  if (value.equalsIgnoreCase(EMPTY_DBEXTRACT_VALUE))
                  {
                     infoAttribute.setValue(EMPTY_VALUE);
                  }  
                  else
                  {
                     infoAttribute.setValue(value);  
                  }               
                  FfsLog.log(40, infoAttribute.toXml().toString());
                  columnNo = columnNo + 1;
               }
            }
         }         
      }
      catch (SQLException ex)
      {
         FfsSqlException cre = new FfsSqlException("evaluateResultSetOneAttribute: ", ex);
         FfsLog.exception(cre);                
         throw cre;           
      }
      catch (java.lang.NullPointerException ex)
      {
         FfsSqlException cre = new FfsSqlException("evaluateResultSetOneAttribute: ", ex);
         FfsLog.exception(cre);                
         throw cre;           
      }        
   }
   
   void evaluateResultSetAnyJoin(ResultSet rs, String keyValue, InfoDescription infoDescription, int offsetRow)
   {
      // Mirrors evaluateResultSetAnyAttributes for joins: the same row skipping and key check,
      // with columns 3 and up mapped to the joins in list order.
      String value                  = null; 
      int columnNo                  = 0;

      try
      {            
         /* I. Select order by Id must evaluated
          *  
          * 1. jump over Rows for which you no more Params exits
          * 
          * 2. Take always the next row because there is only one row due
          *    to keyXX = value (unique) 
          */
         
         // jump rows
         for (int r = 0; r < offsetRow; r++)
         {
            rs.next();
         }
         
         if (rs.next())
         {
            // A mismatched key leaves all joins unchanged.
            if (keyValue.equalsIgnoreCase(rs.getString(2).trim()))                     
            {           
               ArrayList<InfoJoin> list =  infoDescription.getInfoJoins();
               Iterator itr = list.iterator();
               columnNo = 3;
               while (itr.hasNext()) 
               {
                  value = rs.getString(columnNo).trim();
                  
                  InfoJoin infoJoin = (InfoJoin) itr.next();
   
                  if (value.equalsIgnoreCase(EMPTY_DBEXTRACT_VALUE))
                  {
                     infoJoin.setValue(EMPTY_VALUE);
                  }  
                  else
                  {
                     infoJoin.setValue(value);  
                  }               
                  FfsLog.log(40, infoJoin.toXml().toString());
                  columnNo = columnNo + 1;
               }
            }
         }         
      }
      catch (SQLException ex)
      {
         FfsSqlException cre = new FfsSqlException("evaluateResultSetOneAttribute: ", ex);
         FfsLog.exception(cre);                
         throw cre;           
      }
      catch (java.lang.NullPointerException ex)
      {
         FfsSqlException cre = new FfsSqlException("evaluateResultSetOneAttribute: ", ex);
         FfsLog.exception(cre);                
         throw cre;           
      }        
   }   

   void evaluateResultSetAnyRelation(ResultSet rs, InfoDescription infoDescription, int offsetRow)
   {
      // Reads the row chosen by offsetRow from the createSqlAnyRelation layout. Unlike the
      // attribute and join variants, it does not compare column 2 with a key value.
      String value                             = null; 
      ArrayList<InfoRelatedObject> relatedObjs = null;
      InfoRelatedObject relatedObj             = null;
      int columnNo                             = 0;

      try
      {            
         /* I. Select order by Id must evaluated
          *  
          * 1. jump over Rows for which you no more Params exits
          * 
          * 2. Take always the next row because there is only one row due
          *    to keyXX = value (unique) 
          */
         
         // jump rows
         for (int r = 0; r < offsetRow; r++)
         {
            rs.next();
         }
         
         ArrayList<InfoRelation> list =  infoDescription.getInfoRelations();
         Iterator itr = list.iterator();         
         
         if (rs.next())
         {               
            // columnNo counts relations from 0, so the column read is columnNo + 3: relation 0
            // maps to column 3, relation 1 to column 4.
            columnNo = 0;
            while (itr.hasNext()) 
            {                
               InfoRelation infoRelation = (InfoRelation) itr.next();

               // Each value can comprise more than one relation to a group object,
               // separated by RELATION_DELIMITER.

               // Init related objects
               relatedObjs = new ArrayList<InfoRelatedObject>();
           
               value = rs.getString(columnNo + 3).trim();
               // The empty marker still yields one related object with empty fields, so the
               // relation never ends up with an empty list.
               if (value.equalsIgnoreCase(EMPTY_DBEXTRACT_VALUE))
               {
                  relatedObj = new InfoRelatedObject(EMPTY_VALUE, EMPTY_VALUE);
                  relatedObjs.add(relatedObj);
               }  
               else
               {
                  // StringTokenizer treats each character of the delimiter as a separator and
                  // drops empty tokens, so a value of X, delimiter, delimiter, Y still yields
                  // exactly two related objects, X and Y.
                  StringTokenizer st = new StringTokenizer(value, RELATION_DELIMITER);
                  while (st.hasMoreTokens())
                  {
                     String name = st.nextToken();
                     relatedObj = new InfoRelatedObject(EMPTY_VALUE, name);
                     relatedObjs.add(relatedObj);
                  }                  
               }   
               
               // This replaces any related objects the relation held before.
               infoRelation.setInfoRelatedObjects(relatedObjs);
               
               FfsLog.log(40, infoRelation.toXml().toString());
               columnNo = columnNo + 1;
            }
         }         
      }
      catch (SQLException ex)
      {
         // Only SQLException is caught here; a NullPointerException from a NULL column propagates
         // unwrapped.
         FfsSqlException cre = new FfsSqlException("evaluateResultSetOnbeRelation", ex);
         FfsLog.exception(cre);                
         throw cre;           
      }
   } 
   
   /**
    * Reads every row produced by createSqlAnyTech into a new list and returns an iterator over it;
    * an empty result gives an empty iterator.
    */
   Iterator<FfsDbExTypeName> evaluateResultSetAnyTech(ResultSet rs, boolean isKeyId)
   {
      FfsDbExTypeName technicalName = null;
     
      ArrayList<FfsDbExTypeName> list = new ArrayList<FfsDbExTypeName>(); 
      
      try
      {            
         while (rs.next())
         {  
            // Rows whose name column is SQL NULL are skipped, so the list may hold fewer entries
            // than the result set has rows.
            if (rs.getString(2) != null)
            {
               technicalName = new FfsDbExTypeName();
               technicalName.setId(rs.getInt(1));
               technicalName.setValue(rs.getString(2).trim());  

               // isKeyId must match whether createSqlAnyTech added a key column; if it is true
               // without that column, reading column 3 raises an SQLException.
               if (isKeyId)
               {
                  technicalName.setKey(rs.getString(3).trim());
               }
               else
               {
                  technicalName.setKey(null);
               }
               
               list.add(technicalName);
            }
         }           
      }
      catch (SQLException ex)
      {
         FfsSqlException cre = new FfsSqlException("evaluateResultSetAnyTech", ex);
         FfsLog.exception(cre);                
         throw cre;          
         
      }
      
      return list.iterator();
   }  
   
   FfsDbExTypeCountResult evaluateResultSetCountAndMax(ResultSet rs)
   {
      // If no row matches, count(*) is 0 and MAX(Id) is SQL NULL, which getInt reports as 0, so
      // the result carries 0 for both.
      FfsDbExTypeCountResult result = null;
      int noOfMaxRows = 0;
      
      try
      {            
         // read first row
         rs.next();
 
         // An aggregate query without GROUP BY returns exactly one row, so next() is not checked.
         // Column 1 is the count, column 2 the highest Id.
         noOfMaxRows = rs.getInt(1);

         // return object
         result = FfsDbExTypeCountResult.selectOne(rs.getInt(2), noOfMaxRows);
      }
      catch (SQLException ex)
      {
         FfsSqlException cre = new FfsSqlException("evaluateResultSetCount:", ex);
         FfsLog.exception(cre);                
         throw cre;          
         
      }
      
      return result;
   }    

   FfsDbExTypeName evaluateResultSetOne(ResultSet rs)
   {
      // Returns null when the result set has no row; only the first row is read.
      FfsDbExTypeName technicalName = null;

      try
      {            
         if (rs.next())
         {  
            technicalName = new FfsDbExTypeName();
            technicalName.setId(rs.getInt(1));
            technicalName.setValue(rs.getString(2).trim());         
         }           
      }
      catch (SQLException ex)
      {
         FfsSqlException cre = new FfsSqlException("evaluateResultSetOne:", ex);
         FfsLog.exception(cre);                
         throw cre;          
         
      }
      
      return technicalName;
   }    
   
   //=============================
   // Prepared Statements 
   //=============================
   String getPrepStmtCountSQL()
   {
      return prepStmtCountSQL;
   }     
   
   String getPrepStmtSelectOneTechSQL()
   {
      return prepStmtSelectOneTechSQL;
   } 
   
   private void initPreparedStatements()
   {
       // Called once from each constructor, after the table name, group id and language are set.
       StringBuilder sb = null;
      
      if (getPrepStmtCountSQL() == null)
      {
         // This count statement selects only MAX(Id) from the whole table and has no WHERE clause,
         // unlike createSqlSelectCountId.
         setPrepStmtCountSQL("SELECT MAX(Id) FROM " + getTableName());
      }
      
      sb = new StringBuilder();
      // The key attribute name comes from the description manager for this group's id; when it is
      // null, the select statement has no key column.
      String keyName = FfsDbDescriptionManager.selectDbKeyAttributeName(getGroupId());

      if (getPrepStmtSelectOneTechSQL() == null)
      {
         sb = new StringBuilder();
         sb.append("SELECT");
           
         // Id
         sb.append(" " + buildName("Id"));

         // Name
         sb.append(", " + buildName(getLanguage().trim() + "_Name"));  
         
          // KEY-ID
         if (keyName != null)
         {
            sb.append(", " + buildName(keyName));  
         }
         
         // FROM Clause
         sb.append(" FROM " + getTableName().toString());
         
         // WHERE clause
         sb.append(" WHERE " + buildName("Id") + " = ?");      
            
         // The finished statement has one ? placeholder for the Id and returns Id, the language
         // name column and, if present, the key column.
         setPrepStmtSelectOneTechSQL(sb.toString());         
      }     
   }     
   
  
   //=============================
   // One instance per group and language
   //=============================           
   static FfsDbExtractTable selectOne(int groupId, String language)
   {
      // A linear search over the shared cache; a group id with a new language, compared after
      // trimming and case-sensitively, creates and stores a new instance.
      FfsDbExtractTable dbObject = null;
      FfsDbExtractTable extractTable = null;
      boolean found = false;
      
      Iterator itr = objects.iterator();
      while (itr.hasNext()) 
      {  
         dbObject = (FfsDbExtractTable) itr.next();
         // The stored language and the argument are both trimmed and compared case-sensitively.
         if ((dbObject.getGroupId() == groupId) && (dbObject.getLanguage().trim().equals(language.trim())))
         {
            found = true;
            break;
         }
      }
      
      // When a match exists, dbObject still holds it because the loop broke on that entry;
      // otherwise dbObject is the last entry checked and is not used.
      if (found == true)
      {
         extractTable = dbObject;
      }  
      else
      {
         // New instances are appended and never removed, so each group and language pair is built
         // at most once per run of this search.
         extractTable = new FfsDbExtractTable(groupId, language);
         objects.add(extractTable);
      }
   
      return extractTable;
   }
   
   static FfsDbExtractTable selectOne(String groupName, String language)
   {
      // Same caching as the id variant, but keyed on the group name, and it builds instances with
      // group id -1.
      FfsDbExtractTable dbObject = null;
      FfsDbExtractTable extractTable = null;
      boolean found = false;
      
      Iterator itr = objects.iterator();
      while (itr.hasNext()) 
      {  
         dbObject = (FfsDbExtractTable) itr.next();
         // Objects.equals lets a null group name match a cached null name; language must be
         // non-null, because both sides are trimmed.
         if (Objects.equals(dbObject.getGroupName(), groupName) && (dbObject.getLanguage().trim().equals(language.trim())))
         {
            found = true;
            break;
         }
      }
      
      if (found == true)
      {
         extractTable = dbObject;
      }  
      else
      {
         extractTable = new FfsDbExtractTable(groupName, language);
         objects.add(extractTable);
      }
   
      return extractTable;
   }   
   
   //=============================
   // Setters
   //=============================    
   private void setPrepStmtCountSQL(String stmt)
   {
      // Only initPreparedStatements calls these setters, so the statements are fixed once
      // construction finishes.
      prepStmtCountSQL = stmt;
   }         
   
   private void setPrepStmtSelectOneTechSQL(String stmt)
   {
      prepStmtSelectOneTechSQL = stmt;
   } 
   
}
