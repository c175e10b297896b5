package com.cr.compass.ffs;

import java.util.HashMap;
import java.util.Map;

class TripleQualityCheck implements QualityCheck {
    
    public TripleQualityCheck() {
    }

    /**
     * Score = direct hits + partial hits + order bonus, or 0 when there is no direct hit. Source
     * features are counted as a multiset, and each candidate hit uses up one occurrence, e.g.
     * source [A,A,B], candidate [A,C] gives 1 hit and leaves A:1, B:1.
     */
    public float checkQuality(TripleFeature[] sourceN, TripleFeature[] candN) {
        float qualValue = 0;
        float cum = 0;
        float cumP = 0;
        float cumCR = 0;
        
        Map<TripleFeature, Integer> countMap = new HashMap<TripleFeature, Integer>();
        
        for (TripleFeature tf : sourceN) {
        	FfsLog.log(20, "SFeature ", tf);
            Integer count = countMap.get(tf);
            if (count == null) {
                countMap.put(tf, 1);
            }
            else {
                countMap.put(tf, count + 1);
            }
        }
        
        for (TripleFeature tf : candN) {
        	FfsLog.log(20, "CFeature ", tf);
            Integer count = countMap.get(tf);
            if ((count != null) && (count > 0)) { //number of occurrence > 0?
                countMap.put(tf, count - 1);
                cum += 1; //there is a hit
            }
        }
        FfsLog.log(9, "Direct Hits: ", cum);
       
        
        if (cum > 0) { //check partial matches (ones where only one character is wrong and correct order characterwise) and check similarity
        	 	cumP = partialMatch(countMap,  sourceN, sourceN.length, candN, candN.length);
        	 	FfsLog.log(20, "Partial Hits: ", cumP);
        	 	
        	 	//add same characters bonus
        	 	if(cumP > 0 && sourceN.length==candN.length )
        	 	{
        	 		cumCR = checkOrder(sourceN, candN);
        	 	}
        	 	
        	    qualValue = cum + cumP + cumCR; 
        }
        
        FfsLog.log(9, "Hits total: ", qualValue);
        return qualValue;
    }
    
    /**
     * Returns 1 when no character occurs more often across the candidate triples than across the
     * search triples, otherwise 0. Because the triples overlap, one character is counted more than
     * once.
     */
    private float checkOrder(TripleFeature[] sourceN, TripleFeature[] candN)
    {
    	Map<Character, Integer> countMap = new HashMap<Character, Integer>();
    	
    	float cumCR= 0;
    	
    	for (int i = 0; i< candN.length; i++ ) {
        	//Get all chars from the candidate triple feature
    		addToMap(countMap, candN[i].toChar(0));
    		addToMap(countMap, candN[i].toChar(1));
    		addToMap(countMap, candN[i].toChar(2));
        }
    	
    	for (int i = 0; i< sourceN.length; i++ ) {
        	//Remove all chars from the search triple feature
    		removeFromMap(countMap, sourceN[i].toChar(0));
    		removeFromMap(countMap, sourceN[i].toChar(1));
    		removeFromMap(countMap, sourceN[i].toChar(2));
        }
    	
   	 	if(countMap.isEmpty())
   		{
   	 		cumCR = 1;
   	 		FfsLog.log(20, "SameCharsDiffOrder: ", cumCR);
   		}
   	 	
   	 	return cumCR;
    }
    
    private void removeFromMap(Map<Character, Integer>  map, char character )
    {
    		// A character that only the search side has gets 0 and is dropped at once, so counts
    		// never go below zero.
    		if(map.get(character) == null)
			{
    			map.put(character, 0);
			}
			else 
			{
				map.put(character, map.get(character)-1);
			}
			
			if(map.get(character) == 0)
			{
				map.remove(character);
			}
    }
    
    private void addToMap(Map<Character, Integer> map, char character )
    {
    	if(map.get(character) == null)
    	{
    	    map.put(character, 1);
    	}
    	else 
    	{
    	    map.put(character, map.get(character)+1);
    	}
    	
    }
    
    
    
    /**
     * Only features with exactly one unmatched occurrence left are scored. Fully hit ones (0), and
     * ones with 2 or more left, get nothing. Candidates are not used up, so one candidate can
     * serve as the best match for several search features.
     */
    private float partialMatch(Map<TripleFeature, Integer>  reducedMap, TripleFeature[] passedSearchFeatures, int numSearchFeatures, TripleFeature[] passedCandFeatures, int numCandFeatures )
    {
    	FfsLog.log(99, "reducedMap: ", reducedMap);
    	Integer val = 0;
    	
    	float tempQuality = 0;
    	float candPartialMatch = 0;
    	
    	for (int i = 0; i < numSearchFeatures; i++) {
    		TripleFeature feature = passedSearchFeatures[i];
    		FfsLog.log(20, "Feature[" + i + "]: ", feature);
    		val = reducedMap.get(feature); //value: occurrence - hit
    		FfsLog.log(20, "Val: ", val);
    		if (val != null && val == 1) //1 means occurred but did not hit
    		{
        		float bestCandQuality =0;
    			for (int j = 0; j < numCandFeatures; j++) {
    				FfsLog.log(20, "passedCandFeatures[" + j + "]: ", passedCandFeatures[j]);
    				tempQuality = checkPartialQuality(feature, passedCandFeatures[j]);
    				FfsLog.log(20, "TempQual: ", tempQuality);
    				if(tempQuality > bestCandQuality)
    				{
    					bestCandQuality= tempQuality;
    				}
    			}
    			candPartialMatch = candPartialMatch + bestCandQuality;
    			FfsLog.log(20, "candPartialMatch: ", candPartialMatch);
    		
    		}
    		
    		
    	}   
    	FfsLog.log(20, "final candPartialMatch: ", candPartialMatch);
    	return candPartialMatch;
    }
    
    
    private float checkPartialQuality(TripleFeature searchFeature, TripleFeature candFeature) 
    {
    	float qualValue = 0;
    	String searchString = searchFeature.toString();
    	String candString = candFeature.toString();
    	
    	char searchChar = searchString.charAt(0);
		char searchChar1 = searchString.charAt(1);
		char searchChar2 = searchString.charAt(2);
		
		char candChar = candString.charAt(0);
		char candChar1 = candString.charAt(1);
		char candChar2 = candString.charAt(2);
		
    	
    	
        // The first matching branch wins: 0.73333333 for two swapped neighbours, 0.66666667 (2/3)
        // when two of three positions agree. Anything else scores 0.
        if(searchChar == candChar && searchChar1 == candChar2 && searchChar2 == candChar1)
        {
        	 //check if last two characters in triple are switched yet all occur
        	 //char1 char2 char3
        	 //char1 char3 char2
        	qualValue = 0.73333333F;
        }
        else if(searchChar == candChar1 && searchChar1 == candChar && searchChar2 == candChar2)
        {
        	 //check if first two characters in triple are switched yet all occur
        	 //char1 char2 char3
        	 //char2 char1 char3
        	
        	qualValue = 0.73333333F;
        }
        else if(searchChar == candChar && searchChar1 != candChar1 && searchChar2 == candChar2)
        {
        	//check if first and last characters in triple match yet there is a different character in the middle
        	//char1 char2 char3
       	 	//char1 charX char3
        	qualValue = 0.66666667F;
        }
        else if(searchChar != candChar && searchChar1 == candChar1 && searchChar2 == candChar2)
        {
        	//check if last two characters in triple match yet there is a different character at the beginning 
        	//char1 char2 char3
       	 	//charX char2 char3
        	qualValue = 0.66666667F;
        }
        else if(searchChar == candChar && searchChar1 == candChar1 && searchChar2 != candChar2)
        {
        	//check if first two characters in triple match yet there is a different character at the end
        	//char1 char2 char3
       	 	//char1 char2 charX
        	qualValue = 0.66666667F;
        }
    	
    	return qualValue;
    }
}
