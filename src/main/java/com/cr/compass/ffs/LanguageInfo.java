/*
 * Supplies the per-language pieces of text preprocessing: a character encoder, a token
 * post-processor and an abbreviation dictionary. The base class is the fallback, with a Latin
 * encoder and the default post-processor held in protected fields that subclasses and the setters
 * can replace. A static factory maps a language code to one of the language subclasses.
 */
package com.cr.compass.ffs;

import com.cr.compass.ffs.encoder.FfsEncoder;
import com.cr.compass.ffs.encoder.LatinEncoder;
import com.cr.compass.ffs.languages.cn.ZhCNLanguageInfo;
import com.cr.compass.ffs.languages.cn.ZhTWLanguageInfo;
import com.cr.compass.ffs.languages.de.DeLanguageInfo;
import com.cr.compass.ffs.languages.en.EnLanguageInfo;
import com.cr.compass.ffs.languages.es.EsLanguageInfo;
import com.cr.compass.ffs.languages.fr.FrLanguageInfo;
import com.cr.compass.ffs.languages.it.ItLanguageInfo;
import com.cr.compass.ffs.languages.iw.IwLanguageInfo;
import com.cr.compass.ffs.languages.ko.KoLanguageInfo;
import com.cr.compass.ffs.languages.nl.NlLanguageInfo;
import com.cr.compass.ffs.languages.pl.PlLanguageInfo;
import com.cr.compass.ffs.languages.ru.RuLanguageInfo;

public class LanguageInfo {

	protected FfsEncoder encoder = new LatinEncoder();
	
	protected TokenPostProcessor tokenPostProcessor = new DefaultTokenPostProcessor();

	/**
	 * The db type is not used here; each call builds a new dictionary with the default mapping and
	 * token handler and passes this instance along.
	 */
	public AbbreviationDictionary getAbbreviationDictionary(FfsDbType dbtype) {
		return new AbbreviationDictionary(this, new DefaultAbbreviationMapping(), 
				new DefaultTokenHandlerImpl());
	}
	
	public FfsEncoder getEncoder() {
		return encoder;
	}

	public TokenPostProcessor getTokenPostProcessor() {
		return tokenPostProcessor;
	}

	public void setEncoder(FfsEncoder encoder) {
		this.encoder = encoder;
	}

	public void setTokenPostProcessor(TokenPostProcessor tokenPostProcessor) {
		this.tokenPostProcessor = tokenPostProcessor;
	}

	/**
	 * Codes match ignoring case, and the Chinese variants are written without a separator ("zhCN",
	 * "zhTW"). A null or unlisted code keeps the base instance created first, since
	 * equalsIgnoreCase returns false for null. The choice is logged at level 10.
	 */
	public static LanguageInfo getLanguageInfo(String language) {
		LanguageInfo li;
		
		li = new LanguageInfo();
		if ("de".equalsIgnoreCase(language)) {
			li = new DeLanguageInfo();
		} else if ("en".equalsIgnoreCase(language)) {
			li = new EnLanguageInfo();
		} else if ("zhCN".equalsIgnoreCase(language)) {
			li = new ZhCNLanguageInfo();
		} else if ("zhTW".equalsIgnoreCase(language)) {
			li = new ZhTWLanguageInfo();
		} else if ("ko".equalsIgnoreCase(language)) {
			li = new KoLanguageInfo();
		} else if ("pl".equalsIgnoreCase(language)) {
			li = new PlLanguageInfo();
		} else if ("iw".equalsIgnoreCase(language)) {
			li = new IwLanguageInfo();
		} else if ("it".equalsIgnoreCase(language)) {
			li = new ItLanguageInfo();
		} else if ("fr".equalsIgnoreCase(language)) {
			li = new FrLanguageInfo();
		} else if ("ru".equalsIgnoreCase(language)) {
			li = new RuLanguageInfo();
		} else if ("nl".equalsIgnoreCase(language)) {
			li = new NlLanguageInfo();
		} else if ("es".equalsIgnoreCase(language)) {
			li = new EsLanguageInfo();
		}

		FfsLog.log(10, "LanguangeInfo: lang " + language + " -> " + li);
		
		return li;
	}
}
