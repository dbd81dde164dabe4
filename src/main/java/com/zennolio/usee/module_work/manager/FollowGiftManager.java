/*
 * Keeps one shared list of followed gifts, each taken by id from the full gift catalog that
 * GiftManager holds. add accepts an id only when it is not already in the list and the catalog,
 * once loaded, contains it, so the list holds no duplicate ids. getAllFollowGift returns the live
 * list itself, so callers see and affect later add, remove and clear calls.
 */
package com.zennolio.usee.module_work.manager;

import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_work.GsonEntity.Gift;

import java.util.ArrayList;
import java.util.List;

public class FollowGiftManager {
    private static volatile FollowGiftManager manager = null;
    private List<Gift> gifts = new ArrayList<>();

    /**
     * Double-checked locking: the volatile field makes sure a thread that skips the lock still
     * sees a fully built instance.
     */
    public static FollowGiftManager getInstance(){
        if(manager == null){
            synchronized (FollowGiftManager.class){
                if(manager == null){
                    manager = new FollowGiftManager();
                }
            }
        }
        return manager;
    }

    /**
     * The stored entry is the catalog's own Gift object, found by the first id match in tab order,
     * not a copy.
     */
    public boolean add(int id){
        for(Gift gift : gifts){
            if(gift.getId() == id){
                return false;
            }
        }
        // If the catalog is not loaded yet, this call starts a fetch and returns null, so an add
        // made right after startup fails even for a valid id.
        List<Gift> allGifts = GiftManager.getGiftManager(AppStatus.mContext).getGiftList();
        // gift data not loaded yet
        if(allGifts == null){
            return false;
        }
        boolean isAdd = false;
        for(Gift gift : allGifts){
            if(gift.getId() == id){
                isAdd = gifts.add(gift);
                break;
            }
        }
        return isAdd;
    }

    /**
     * Returns the removed Gift, or null if the id is absent; add prevents duplicates, so at most
     * one entry matches.
     */
    public Gift remove(int id){
        List<Gift> GiftC = gifts;
        int num = GiftC.size();
        for(int i = 0 ; i < GiftC.size() ; i++){
            Gift gift = GiftC.get(i);
            if(gift.getId() == id){
                return GiftC.remove(i);
            }
        }
        return null;
    }

    public List<Gift> getAllFollowGift(){
        return gifts;
    }

    public Gift findGift(int id){
        for(Gift gift : gifts){
            if(gift.getId() == id){
                return gift;
            }
        }
        return null;
    }

    public void clear(){
        gifts.clear();
    }
}
