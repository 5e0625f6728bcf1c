// Stand-in for the scanner SDK's native MRZ engine (not in the tree): the names of machine-readable-zone fields. See README "Stand-ins".
package io.gallero.mrzscanner.model

enum class MRZFieldName {
    DocumentCode,
    IssuingStateOrOrganization,
    DocumentNumber,
    Surname,
    GivenNames,
    Nationality,
    DateOfBirth,
    Gender,
    DateOfExpiry
}
