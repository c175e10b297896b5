-- Schema of the database colaSearch (MariaDB); loaded as UTF-8 by db/setup.sh.
-- Entry tables hold the names the prepare reads; the Search tables hold the features it writes
-- (9 columns in this order, no primary key: the INSERT has no column list); DBREL names the
-- related objects of an infoRequest.
CREATE DATABASE colaSearch CHARACTER SET utf8mb4 COLLATE utf8mb4_general_ci;
USE colaSearch;

-- group 2139: occupations, with the columns InfoExtractLocalExample asks for, spelled as it
-- spells them ('*' is the empty value; '#' separates DBREL ids)
CREATE TABLE `Occupation_DB` (
  `Id`                               INT          NOT NULL,
  `Occupation_ID`                    VARCHAR(32)  NOT NULL,
  `de_Name`                          VARCHAR(255) NULL,
  `Berufs_ID`                        VARCHAR(32)  NOT NULL,
  `BU__maximale_Rente__Beruf__1_`    VARCHAR(255) NOT NULL DEFAULT '*',
  `BU__maximale_Rente__Beruf__2_`    VARCHAR(255) NOT NULL DEFAULT '*',
  `BU_Prďż˝mie__Endalterkategorie_1` VARCHAR(255) NOT NULL DEFAULT '*',
  `Beruf_hat_Fragebogen`             VARCHAR(255) NOT NULL DEFAULT '*',
  `Beruf_hat_Klausel`                VARCHAR(255) NOT NULL DEFAULT '*',
  `Beruf_hat_Berufsklasse`           VARCHAR(255) NOT NULL DEFAULT '*',
  PRIMARY KEY (`Id`)
) ENGINE=InnoDB;

-- group 2128: disorders
CREATE TABLE `Disorder_DB` (
  `Id`          INT          NOT NULL,
  `Disorder_ID` VARCHAR(32)  NOT NULL,
  `de_Name`     VARCHAR(255) NULL,
  PRIMARY KEY (`Id`)
) ENGINE=InnoDB;

-- group 2108: pursuits; Berufs_ID names the occupation a pursuit belongs to (the join of
-- testInfo.xml)
CREATE TABLE `Pursuit_DB` (
  `Id`         INT          NOT NULL,
  `Pursuit_ID` VARCHAR(32)  NOT NULL,
  `de_Name`    VARCHAR(255) NULL,
  `Berufs_ID`  VARCHAR(32)  NOT NULL DEFAULT '*',
  PRIMARY KEY (`Id`)
) ENGINE=InnoDB;

-- Search tables, named with the case the code uses; rex_LanguageID keeps the PAD SPACE
-- collation of the database ('de' = 'de  ')
CREATE TABLE `Search_Occupation_DB` (
  `rex_Feature`    INT     NOT NULL,
  `rex_LanguageID` CHAR(4) NOT NULL,
  `rex_FFSid001`   INT     NOT NULL,
  `rex_FFSid002`   INT     NOT NULL,
  `rex_FFSid003`   INT     NOT NULL,
  `rex_FFSid004`   INT     NOT NULL,
  `rex_FFSid005`   INT     NOT NULL,
  `rex_FFSid006`   INT     NOT NULL,
  `rex_FFSid007`   INT     NOT NULL,
  KEY `ix_feature` (`rex_Feature`, `rex_LanguageID`)
) ENGINE=InnoDB;
CREATE TABLE `Search_Disorder_DB` LIKE `Search_Occupation_DB`;
CREATE TABLE `Search_pursuit_db` LIKE `Search_Occupation_DB`;

-- relation names: one row per relation column and id
CREATE TABLE `DBREL` (
  `DBRelTypeName` VARCHAR(64)  NOT NULL,
  `Relation_ID`   VARCHAR(64)  NOT NULL,
  `de_Name`       VARCHAR(255) NOT NULL,
  PRIMARY KEY (`DBRelTypeName`, `Relation_ID`)
) ENGINE=InnoDB;
