/*
 * Copies a user from the glam user store into the local user table the first time its id is seen.
 * syncUser looks up the local record; only when that record is absent and a glam record exists
 * does it build a new UserDbo from the glam email, names and username and save it.
 */
package com.jallebex.gnservice.service;

import com.jallebex.gnservice.persistence.dbo.UserDbo;
import com.jallebex.gnservice.persistence.glamdbo.glam_user;
import com.jallebex.gnservice.persistence.glamrepository.GlamUserRepository;
import com.jallebex.gnservice.persistence.repository.UserRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class GlamUserSyncService {

   final GlamUserRepository glamUserRepository;
   final UserRepository gnUserRepository;

    @Autowired
    public GlamUserSyncService(GlamUserRepository glamUserRepository, UserRepository gnUserRepository) {
        this.glamUserRepository = glamUserRepository;
        this.gnUserRepository = gnUserRepository;
    }
    public void syncUser(String usrId) {

        UserDbo gnUser = gnUserRepository.findUserById(usrId);
        // Existing local users are never updated, so later changes to the glam record are not
        // copied.
        if(gnUser == null) {
            glam_user glamUser = glamUserRepository.findByUsrId(usrId);
            // An id unknown to both stores saves nothing and raises no error.
            if (glamUser != null) {
                UserDbo syncUser = new UserDbo();
                syncUser.setUserId(usrId);
                syncUser.setEmail(glamUser.getUsrEmail());
                syncUser.setFirstName(glamUser.getUsrFirstname());
                syncUser.setLastName(glamUser.getUsrLastname());
                syncUser.setUserName(glamUser.getUsrUsername());

                gnUserRepository.save(syncUser);
            }
        }

    }
}
